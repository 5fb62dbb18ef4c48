/*
 * Builds and shows a full-screen, transparent progress dialog with a message and an animated
 * indicator, and offers a dismiss that tolerates null. Callers keep the returned Dialog and must
 * close it themselves, because the back key only hides it.
 */
package com.pm.hsd.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pm.hsd.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingView {

    public static Dialog showLoading(Context mContext, String message) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_dialog, null);
        TextView loadingText = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.AVLoadingIndicatorView);
        loadingText.setText(message);
        final Dialog mLoadingDialog = new Dialog(mContext, R.style.loading_dialog_style);
        mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Being non-cancelable keeps back presses and outside touches from dismissing it; the key
        // listener below turns back into a hide instead.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        loadingView.smoothToShow();
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 按返回键则隐藏当前dialog
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mLoadingDialog.hide();
                    // Returning true consumes the back key so the default handling never sees it;
                    // every other key passes through with false.
                    return true;
                }
                return false;
            }
        });
        return mLoadingDialog;
    }

    /**
     * Does nothing for null or for a dialog that is not showing, so it can be called more than
     * once on the same dialog.
     */
    public static void  dismissLoading(Dialog dialog){

        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
