package com.pm.hsd.utils.http;

import okhttp3.Call;

/**
 * 网络请求回调，两个方法都在主线程调用
 *
 * @param <T> the answer's type; HttpRequestUtil hands over the response body as a String
 */
public abstract class HttpRequestCallback<T> {

    public abstract void onResponse(T response);

    public abstract void onFailure(Call call, HttpException error);
}
