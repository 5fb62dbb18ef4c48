/*
 * Public facade over BaseBean's protected request helpers. Each method forwards its arguments
 * unchanged to the matching send method, so callers outside the base package can issue POST, JSON
 * POST and GET requests. Results arrive only through the supplied HttpRequestCallback.
 */
package com.pm.hsd.bean;

import android.content.Context;

import com.pm.hsd.base.BaseBean;
import com.pm.hsd.utils.http.HttpRequestCallback;
import com.pm.hsd.utils.http.RequestParams;

import okhttp3.RequestBody;

public class IURegisterBean extends BaseBean {

    public void postHttp(Context context,
                         String api,
                         RequestParams requestParams,
                         HttpRequestCallback httpRequestCallback) {
        sendPostRequest(context, api, requestParams, httpRequestCallback);
    }

    /**
     * Context-free variant; forwards to the sendPostRequest overload that omits the Context.
     */
    public void postHttp(String api, RequestParams requestParams, HttpRequestCallback
            httpRequestCallback) {
        sendPostRequest(api, requestParams, httpRequestCallback);
    }


    public void getHttp(Context context, String url, HttpRequestCallback httpRequestCallback) {
        sendGetRequest(context, url, httpRequestCallback);

    }


    public void postJsonHttp(Context context,
                             String api,
                             RequestBody requestBody,
                             HttpRequestCallback httpRequestCallback) {
        sendPostJsonRequest(context, api, requestBody, httpRequestCallback);
    }


}
