/*
 * Posts a JSON request through IURegisterBean and delivers the result to an IIndustryDynamicView.
 * The response string is passed on unparsed; a failure calls onIndustryDynamicError and drops its
 * Call and HttpException.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 行业动态
 */
public class IndustryDynamicPresenter {
    private IURegisterBean iuRegisterBean;
    private IIndustryDynamicView iIndustryDynamicView;
    /**
     * Keeps the view for the presenter's lifetime; it is called from the callbacks without a null
     * check.
     */
    public IndustryDynamicPresenter(IIndustryDynamicView iIndustryDynamicView) {
        this.iIndustryDynamicView = iIndustryDynamicView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(Context context, String url, RequestBody body){
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iIndustryDynamicView.onIndustryDynamicSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iIndustryDynamicView.onIndustryDynamicError();
            }
        });
    }

    /**
     * Callbacks the screen implements; the error method gives no reason, so callers cannot tell a
     * network failure from other failures.
     */
    public interface IIndustryDynamicView {
        void onIndustryDynamicSuccess(String data);
        void onIndustryDynamicError();
    }
}
