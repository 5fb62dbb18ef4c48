/*
 * Loads question and answer data through IURegisterBean, by POST with a JSON body or by GET, and
 * reports to an IAnswerView. Both methods share the same two callbacks, so the view cannot tell
 * which request produced a result. The body string is forwarded unparsed, and failure details are
 * dropped.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class QuestionAnswerListPresenter {
    private IURegisterBean iuRegisterBean;
    private IAnswerView iAnswerView;

    /**
     * One view serves every request from this presenter and is called without a null check.
     */
    public QuestionAnswerListPresenter(IAnswerView iAnswerView) {
        this.iAnswerView = iAnswerView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(final Context context, String url, RequestBody body) {
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iAnswerView.onAnswerSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iAnswerView.onANswerError();
            }
        });
    }


    /**
     * GET variant without a body; results are routed exactly as in postJsonHttp.
     */
    public void getHttp(final Context context, String url) {
        iuRegisterBean.getHttp(context, url, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iAnswerView.onAnswerSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iAnswerView.onANswerError();
            }
        });
    }

    /**
     * The error method is spelled onANswerError, and implementers must match that spelling.
     */
    public interface IAnswerView {
        void onAnswerSuccess(String data);
        void onANswerError();
    }
}
