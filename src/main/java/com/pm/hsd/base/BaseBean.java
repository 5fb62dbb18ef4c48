/*
 * Base class for request beans. Its protected methods hand requests to the HttpRequestUtil
 * singleton as a POST with form parameters, a POST with a prepared body, or a GET. Form parameters
 * are converted from RequestParams with toParams before sending, and one POST overload omits the
 * Context. Callers get results only through the HttpRequestCallback they pass.
 */
package com.pm.hsd.base;

import android.content.Context;

import com.pm.hsd.utils.http.HttpRequestCallback;
import com.pm.hsd.utils.http.HttpRequestUtil;
import com.pm.hsd.utils.http.RequestParams;

import okhttp3.RequestBody;

/**
 * @description Bean基类
 */

public class BaseBean {


    /**
     * post 请求
     *
     * @param context
     * @param api
     * @param requestParams
     * @param httpRequestCallback
     */


    protected void sendPostRequest(Context context, String api, RequestParams requestParams, HttpRequestCallback
            httpRequestCallback) {
        // A null RequestParams is forwarded as null parameters instead of calling toParams on it.
        if (requestParams != null) {
            HttpRequestUtil.getInstance().postRequest(context, api, requestParams.toParams(), httpRequestCallback);
        } else {
            HttpRequestUtil.getInstance().postRequest(context, api, null, httpRequestCallback);
        }
    }


    /**
     * post 请求
     *
     * @param context
     * @param url
     * @param requestBody
     * @param httpRequestCallback
     */

    protected void sendPostJsonRequest(Context context, String url, RequestBody requestBody, HttpRequestCallback
            httpRequestCallback) {

        // The body is forwarded as is; a null body reaches postJsonRequest as null.
        if (requestBody != null) {
            HttpRequestUtil.getInstance().postJsonRequest(context, url, requestBody, httpRequestCallback);
        } else {
            HttpRequestUtil.getInstance().postJsonRequest(context, url, null, httpRequestCallback);
        }
    }

    /**
     * get 请求
     *
     * @param context
     * @param url
     * @param httpRequestCallback
     */

    protected void sendGetRequest(Context context, String url, HttpRequestCallback httpRequestCallback) {
        // The URL is passed through unchanged, so any query string must already be part of it.
        HttpRequestUtil.getInstance().getRequest(context, url, httpRequestCallback);
    }



    /**
     * post 请求
     * @param api
     * @param requestParams
     * @param httpRequestCallback
     */
    protected void sendPostRequest( String api, RequestParams requestParams, HttpRequestCallback
            httpRequestCallback) {
        // Same null handling as the Context overload, but it calls the postRequest variant that
        // takes no Context.
        if (requestParams != null) {
            HttpRequestUtil.getInstance().postRequest( api, requestParams.toParams(), httpRequestCallback);
        } else {
            HttpRequestUtil.getInstance().postRequest( api, null, httpRequestCallback);
        }
    }
}
