/*
 * Connects a user-info screen to the network layer: the view passed to the constructor is kept,
 * each postJsonHttp call hands the URL and JSON body to an IURegisterBean, and the answer comes
 * back through the IUserInfoView callbacks.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 用户信息
 */

public class UserInfoPresenter {

    //用户信息界面接口
    private IUserInfoView iUserInfoView;
    //网络请求接口
    private IURegisterBean iuRegisterBean;

    /**
     * 构造方法
     *
     * @param iUserInfoView view接口
     */
    public UserInfoPresenter(IUserInfoView iUserInfoView) {
        this.iUserInfoView = iUserInfoView;
        this.iuRegisterBean = new IURegisterBean();
    }

    /**
     * 业务逻辑方法
     *
     * @param context
     * @param url
     * @param requestbody
     */
    public void postJsonHttp(Context context, String url, RequestBody requestbody) {
        // The response string is passed on unchanged; on failure the call and exception are
        // dropped and the view only learns that the request failed.
        iuRegisterBean.postJsonHttp(context, url, requestbody, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                iUserInfoView.onUserInfoViewSuccess(response);
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                iUserInfoView.onUserInfoViewError();
            }
        });
    }
    //用户信息界面接口
    public interface IUserInfoView {
        void onUserInfoViewSuccess(String response);
        void onUserInfoViewError();
    }
}
