/*
 * Posts a JSON request through IURegisterBean and forwards the outcome to an IUDernRecommendView.
 * The raw response string goes to the success method; a failure triggers the error method and
 * drops the Call and exception.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class DernRecommendPresenter {
    private IURegisterBean iuRegisterBean;
    private IUDernRecommendView iuDernRecommendView;

    /**
     * The view is stored once and used for every later request without a null check.
     */
    public DernRecommendPresenter(IUDernRecommendView iuDernRecommendView) {
        this.iuDernRecommendView = iuDernRecommendView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(Context context, String url, RequestBody body){
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iuDernRecommendView.onDernRecommendSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iuDernRecommendView.onDernRecommendError();
            }
        });
    }

    /**
     * The screen implements these; success receives the unparsed body and the error method carries
     * no detail.
     */
    public interface IUDernRecommendView {
        void onDernRecommendSuccess(String data);
        void onDernRecommendError();
    }
}
