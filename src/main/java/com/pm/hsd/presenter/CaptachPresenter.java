/*
 * Forwards a JSON POST through IURegisterBean and reports the outcome to an ICaptachView. Success
 * calls onCaptachViewSuccess with the raw response text; failure calls onCaptachViewError with no
 * detail.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class CaptachPresenter {
    private IURegisterBean iuRegisterBean;
    private ICaptachView iCaptachView;
    /**
     * The view must be non-null by the time a response arrives, because the callbacks call it
     * without a check.
     */
    public CaptachPresenter(ICaptachView iCaptachView) {
        this.iCaptachView = iCaptachView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(final Context context, String url, RequestBody body){
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iCaptachView.onCaptachViewSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iCaptachView.onCaptachViewError();
            }
        });
    }


    /**
     * The caller implements this; the success string is not parsed here.
     */
    public interface ICaptachView {
        void onCaptachViewSuccess(String data);
        void onCaptachViewError();
    }
}
