/*
 * Drives a VIP-card screen: the constructor stores the view and creates its own IURegisterBean,
 * and postJsonHttp posts the given JSON body to the given URL, reporting back through
 * IVipCardView.
 */
package com.pm.hsd.presenter;

import android.content.Context;

import com.pm.hsd.bean.IURegisterBean;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * VIP卡
 */

public class VipCardPresenter {

    //VIP卡界面接口
    private IVipCardView iVipCardView;
    //网络请求接口
    private IURegisterBean iuRegisterBean;

    /**
     * 构造方法
     *
     * @param iVipCardView view接口
     */
    public VipCardPresenter(IVipCardView iVipCardView) {
        this.iVipCardView = iVipCardView;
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
        // Success forwards the raw response text to the view; nothing is parsed here. Failure
        // calls onVipCardViewError with no arguments, so the Call and HttpException go no further
        // than this callback.
        iuRegisterBean.postJsonHttp(context, url, requestbody, new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                iVipCardView.onVipCardViewSuccess(response);
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                iVipCardView.onVipCardViewError();
            }
        });
    }
    //VIP卡界面接口
    public interface IVipCardView {
        void onVipCardViewSuccess(String response);
        void onVipCardViewError();
    }
}
