/*
 * Sends a JSON POST through IURegisterBean and reports to an ILoginInfoView. The success method
 * receives the raw response string; failures call onLoginInfowError with no details.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class LoginInfoPresenter {
    private IURegisterBean iuRegisterBean;
    private ILoginInfoView iLoginInfoView;
    /**
     * Stores the view for every later request; a null view only fails once a result arrives.
     */
    public LoginInfoPresenter(ILoginInfoView iLoginInfoView) {
        this.iLoginInfoView = iLoginInfoView;
        iuRegisterBean = new IURegisterBean();
    }


    public void postJsonHttp(final Context context, String url, RequestBody body){

        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iLoginInfoView.onLoginInfoSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iLoginInfoView.onLoginInfowError();
            }
        });
    }


    /**
     * The error method name must be implemented exactly as spelled here.
     */
    public interface ILoginInfoView {
        void onLoginInfoSuccess(String data);
        void onLoginInfowError();
    }
}
