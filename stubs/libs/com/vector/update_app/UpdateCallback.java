// Stand-in for UpdateAppManager's UpdateCallback: the app turns the server's answer into an UpdateAppBean.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    /** Called before the check is sent. */
    public void onBefore() {
    }

    /** Called when the answer (or an error) has come back, before any dialog. */
    public void onAfter() {
    }
}
