/*
 * Posts a JSON request through IURegisterBean and passes the outcome to an IClassIfyView. The raw
 * response string goes to the success method; a failure calls the error method and drops its Call
 * and exception.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 分类 请求数据
 */
public class ClassifyPresenter {
    private IURegisterBean iuRegisterBean;
    private IClassIfyView iClassIfyView;
    /**
     * Holds one view for every request; a null view only fails when a response or failure arrives.
     */
    public ClassifyPresenter(IClassIfyView iClassIfyView) {
        this.iClassIfyView = iClassIfyView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(Context context, String url, RequestBody body){
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iClassIfyView.onClassIfyViewSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iClassIfyView.onClassIfyViewError();
            }
        });
    }

    /**
     * Callbacks the screen implements; success receives the body exactly as the server returned
     * it.
     */
    public interface IClassIfyView {
        void onClassIfyViewSuccess(String data);
        void onClassIfyViewError();
    }
}
