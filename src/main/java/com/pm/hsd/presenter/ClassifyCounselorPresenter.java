/*
 * Posts a JSON request through IURegisterBean and hands the result to an IClassIfyCounselorView.
 * On success the response body is passed unparsed; on failure the error method is called with no
 * arguments.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 分类下的顾问
 */
public class ClassifyCounselorPresenter {
    private IURegisterBean iuRegisterBean;
    private IClassIfyCounselorView iClassIfyCounselorView;
    /**
     * The view reference is kept for the presenter's whole lifetime and invoked from the request
     * callback without a null check.
     */
    public ClassifyCounselorPresenter(IClassIfyCounselorView iClassIfyCounselorView) {
        this.iClassIfyCounselorView = iClassIfyCounselorView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(Context context, String url, RequestBody body){
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iClassIfyCounselorView.onClassIfyCounselorViewSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iClassIfyCounselorView.onClassIfyCounselorViewError();
            }
        });
    }

    /**
     * Callback pair the screen implements; the error method carries no reason, so every failure
     * looks the same.
     */
    public interface IClassIfyCounselorView {
        void onClassIfyCounselorViewSuccess(String data);
        void onClassIfyCounselorViewError();
    }
}
