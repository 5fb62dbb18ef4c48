/*
 * General-purpose bridge from IURegisterBean requests to an ICommonView. It can be built with a
 * stored view, or with none for fire-and-forget use such as SWUserInfo.updateImToken. The
 * single-view POST checks the stored view for null, while the POST overload takes a listener per
 * call. GET calls the stored view directly, so it needs a presenter built with a view.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 通用的presenter
 */
public class CommonPresenter {
    private IURegisterBean iuRegisterBean;
    private ICommonView iCommonView;

    public CommonPresenter(ICommonView iCommonView) {
        this.iCommonView = iCommonView;
        iuRegisterBean = new IURegisterBean();
    }

    /**
     * No view is stored, so only the three-argument postJsonHttp can be used safely without a
     * listener.
     */
    public CommonPresenter()
    {
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(final Context context, String url, RequestBody body) {
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                // This null check lets a view-less presenter send requests whose results are
                // silently ignored.
                if(iCommonView!=null){
                    iCommonView.onCommonSuccess(data);
                }
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                if(iCommonView!=null){
                    iCommonView.onCommonError();
                }
            }
        });
    }

    /**
     * Reports to the view passed in rather than the stored one, so one presenter can serve several
     * listeners. commonView must be non-null, since it is called without a check.
     */
    public void postJsonHttp(final Context context, String url, RequestBody body, ICommonView commonView) {
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                commonView.onCommonSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                commonView.onCommonError();
            }
        });
    }

    /**
     * Calls the stored view without a null check, so it must only be used on a presenter built
     * with the ICommonView constructor.
     */
    public void getHttp(final Context context, String url) {
        iuRegisterBean.getHttp(context, url, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
               iCommonView.onCommonSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iCommonView.onCommonError();
            }
        });
    }

    public interface ICommonView {
        void onCommonSuccess(String data);
        void onCommonError();
    }
}
