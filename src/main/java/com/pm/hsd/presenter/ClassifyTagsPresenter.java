/*
 * Sends a JSON POST through IURegisterBean and reports to an IClassIfyTagsView. On success the
 * unparsed response string is forwarded; on failure onClassTagsIfyViewError is called and the Call
 * and HttpException are discarded.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 分类tag
 */
public class ClassifyTagsPresenter {
    private IURegisterBean iuRegisterBean;
    private IClassIfyTagsView iClassIfyTagsView;

    /**
     * Keeps the view for all later requests and calls it without a null check.
     */
    public ClassifyTagsPresenter(IClassIfyTagsView iClassIfyTagsView) {
        this.iClassIfyTagsView = iClassIfyTagsView;
        iuRegisterBean = new IURegisterBean();
    }

    public void postJsonHttp(Context context, String url, RequestBody body) {
        iuRegisterBean.postJsonHttp(context, url, body, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String data) {
                iClassIfyTagsView.onClassIfyTagsViewSuccess(data);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                iClassIfyTagsView.onClassTagsIfyViewError();
            }
        });

    }


    /**
     * The error method's name is spelled differently from the success method, and implementers
     * must match it as written.
     */
    public interface IClassIfyTagsView {
        void onClassIfyTagsViewSuccess(String data);
        void onClassTagsIfyViewError();
    }
}
