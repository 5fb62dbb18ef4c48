/*
 * Sends banner requests through IURegisterBean, by POST with a body or by GET, and reports the
 * outcome to an IUBannerView. Both methods feed the same two view callbacks, so the view cannot
 * tell which kind of request produced a result. The body string is passed on unchanged, and the
 * failure details are discarded.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.interfaces.IUBannerView;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

public class BannerPresenter {
    private IURegisterBean iuRegisterBean;
    private IUBannerView iuBannerView;

    /**
     * Each presenter builds its own IURegisterBean and keeps one view for every request it makes.
     */
    public BannerPresenter(IUBannerView iuBannerView) {
        this.iuBannerView = iuBannerView;
        iuRegisterBean = new IURegisterBean();
    }


    /**
     * Each call creates a fresh callback bound to the stored view, so several requests in flight
     * all report to that one view.
     */
    public void postJsonHttp(final Context context, String url, RequestBody body){

        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iuBannerView.onBannerSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iuBannerView.onBannerError();
            }
        });
    }


    /**
     * GET variant with no request body; results are routed exactly as in postJsonHttp.
     */
    public void getHttp(final Context context, String url){
        iuRegisterBean.getHttp(context, url, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iuBannerView.onBannerSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iuBannerView.onBannerError();
            }
        });
    }

}
