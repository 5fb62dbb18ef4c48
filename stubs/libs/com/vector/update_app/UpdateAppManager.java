// Stand-in for UpdateAppManager: posts the check through the app's HttpManager, lets the callback
// parse the answer and, when it says "Yes", shows an update dialog (not cancelable when forced) whose
// button opens the download address.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private final Builder builder;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params = new HashMap<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The check is always a POST here. */
        public Builder setPost(boolean post) {
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** There is no download notification here. */
        public Builder dismissNotificationProgress() {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }

    public void checkNewApp(final UpdateCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore();
        builder.httpManager.asyncPost(builder.updateUrl, builder.params, new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        UpdateAppBean bean = callback.parseJson(result);
                        // A null bean, or any answer but "Yes", ends silently. The library would
                        // call the callback's noNewApp there, and would call its hasNewApp before
                        // showing its own update dialog.
                        if (bean != null && "Yes".equals(bean.getUpdate())) showDialog(bean);
                    }
                });
            }

            @Override
            public void onError(String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // An error only reaches onAfter; the library would also pass it on to
                        // noNewApp.
                        callback.onAfter();
                    }
                });
            }
        });
    }

    private void showDialog(final UpdateAppBean bean) {
        final Activity activity = builder.activity;
        if (activity.isFinishing()) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getApkFileUrl())));
                    }
                });
        if (!bean.isConstraint()) dialog.setNegativeButton("以后再说", null);
        dialog.show();
    }
}
