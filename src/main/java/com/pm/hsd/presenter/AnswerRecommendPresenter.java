/*
 * Relays a JSON POST made through IURegisterBean to an IUAnswerRecommendView. The raw response
 * string goes to onAnswerRecommendSuccess. Any failure becomes a bare onAnswerRecommendError call,
 * and the Call and HttpException are dropped.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class AnswerRecommendPresenter {
    private IURegisterBean iuRegisterBean;
    private IUAnswerRecommendView iuAnswerRecommendView;

    /**
     * The view is stored without a null check, so a null view only fails once a response or
     * failure arrives.
     */
    public AnswerRecommendPresenter(IUAnswerRecommendView iuAnswerRecommendView) {
        this.iuAnswerRecommendView = iuAnswerRecommendView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(final Context context, String url, RequestBody body){
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iuAnswerRecommendView.onAnswerRecommendSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iuAnswerRecommendView.onAnswerRecommendError();
            }
        });
    }

    /**
     * The screen that starts the request implements this; the success argument is the unparsed
     * body.
     */
    public interface IUAnswerRecommendView {
        void onAnswerRecommendSuccess(String data);
        void onAnswerRecommendError();
    }
}
