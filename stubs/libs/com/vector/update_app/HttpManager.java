// Stand-in for UpdateAppManager's HttpManager: the app's own HTTP client posts the update check.
package com.vector.update_app;

import java.util.Map;

public interface HttpManager {

    /** Posts params to url; the answer (or the error) goes to callBack, on any thread. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
