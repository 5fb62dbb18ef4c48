/*
 * Adapts the update library's HttpManager to the app's HttpRequestUtil. asyncPost turns the params
 * map into a JSON body through Utils.getRequestBody, then forwards either the answer text or the
 * failure's message to the library's callback.
 */
package com.pm.hsd.utils.httputils;

import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.http.HttpException;
import com.pm.hsd.utils.http.HttpRequestCallback;
import com.pm.hsd.utils.http.HttpRequestUtil;
import com.vector.update_app.HttpManager;

import java.util.Map;

import okhttp3.Call;

/**
 * 版本更新的网络请求：参数以 JSON 请求体 post
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        HttpRequestUtil.getInstance().postJsonRequest(null, url, Utils.getRequestBody(params), new HttpRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                callBack.onResponse(response);
            }

            @Override
            public void onFailure(Call call, HttpException error) {
                // Only the message reaches the library, so a failure without a message arrives as
                // null.
                callBack.onError(error.getMessage());
            }
        });
    }
}
