/*
 * Generic presenter that runs POST or GET requests through IURegisterBean and reports every result
 * to one IUUniversalView. Both methods feed onDataSuccess with the raw response string, or call
 * onDataError with no detail. The view therefore cannot tell which request or which failure a
 * callback belongs to.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class UniversalPresenter {
    private IURegisterBean iuRegisterBean;
    private IUUniversalView iuUniversalView;

    /**
     * The view is stored without a null check and used by every request this presenter makes.
     */
    public UniversalPresenter(IUUniversalView iuUniversalView) {
        this.iuUniversalView = iuUniversalView;
        iuRegisterBean = new IURegisterBean();
    }


    /**
     * Builds a new callback per call, so overlapping requests all report to the same view in
     * whatever order they finish.
     */
    public void postJsonHttp(final Context context, String url, RequestBody body){

        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iuUniversalView.onDataSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iuUniversalView.onDataError();
            }
        });
    }


    /**
     * GET form without a body; any parameters must be in the URL.
     */
    public void getHttp(final Context context, String url){
        iuRegisterBean.getHttp(context, url, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iuUniversalView.onDataSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iuUniversalView.onDataError();
            }
        });
    }


    /**
     * The screen implements this; success receives the body exactly as the server returned it.
     */
    public interface IUUniversalView {
        void onDataSuccess(String data);
        void onDataError();
    }
}
