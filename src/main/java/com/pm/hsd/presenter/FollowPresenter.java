/*
 * Sends POST or GET requests through IURegisterBean and ignores every outcome. Both callbacks are
 * empty, so the caller gets no data, no success signal and no failure signal.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 只发请求，不处理返回结果的presenter
 */
public class FollowPresenter {
    private IURegisterBean iuRegisterBean;

    /**
     * Holds no view; the request helper is its only state.
     */
    public FollowPresenter() {
        iuRegisterBean = new IURegisterBean();
    }

    /**
     * The empty callback is still passed, and responses and failures both end there.
     */
    public void postJsonHttp(final Context context, String url, RequestBody body) {
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {

            }

            @Override
            public void onFailure(Call call, HttpException error) {

            }
        });
    }

    /**
     * GET counterpart with no body, so any parameters must already be in the URL.
     */
    public void getHttp(final Context context, String url) {
        iuRegisterBean.getHttp(context, url, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {

            }

            @Override
            public void onFailure(Call call, HttpException error) {

            }
        });
    }
}
