/*
 * Sends GET, form POST and JSON POST requests through one shared OkHttpClient. Each public method
 * builds its request with newBuilder, which adds the stored token, and hands it to send. send
 * enqueues the call and posts the outcome through mainHandler to the caller's HttpRequestCallback.
 * The callback receives the body as a String, so callers parse it themselves.
 */
package com.pm.hsd.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pm.hsd.model.SWUserInfo;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具（OkHttp），回调都回到主线程
 */
public class HttpRequestUtil {

    /**
     * Created lazily by getInstance; the synchronized method stops two threads from each creating
     * a client.
     */
    private static HttpRequestUtil instance;

    private OkHttpClient okHttpClient;
    private Handler mainHandler;

    private HttpRequestUtil() {
        // One client serves all calls, so OkHttp pools and reuses its connections and threads.
        okHttpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized HttpRequestUtil getInstance() {
        if (instance == null) {
            instance = new HttpRequestUtil();
        }
        return instance;
    }

    /**
     * post 请求，JSON请求体
     */
    public void postJsonRequest(Context context, String url, RequestBody requestBody, HttpRequestCallback callback) {
        // The body is sent as given, and its media type comes from how it was built, for example
        // by Utils.getRequestBody.
        Request request = newBuilder(url).post(requestBody).build();
        send(request, callback);
    }

    /**
     * post 请求，表单参数
     */
    public void postRequest(Context context, String url, Map<String, String> params, HttpRequestCallback callback) {
        postRequest(url, params, callback);
    }

    public void postRequest(String url, Map<String, String> params, HttpRequestCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map sends an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = newBuilder(url).post(builder.build()).build();
        send(request, callback);
    }

    /**
     * get 请求
     */
    public void getRequest(Context context, String url, HttpRequestCallback callback) {
        Request request = newBuilder(url).get().build();
        send(request, callback);
    }

    /**
     * The logged-in user's token goes in the header "token" of every request.
     */
    private Request.Builder newBuilder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Read when each request is built, so a request made after login or logout uses the token
        // current at that moment.
        String token = SWUserInfo.getInstance().getToken();
        if (token != null && token.length() > 0) {
            builder.header("token", token);
        }
        return builder;
    }

    /**
     * A 2xx answer hands its body to onResponse; any other status or an I/O error goes to
     * onFailure. Both run on the main thread.
     */
    private void send(Request request, final HttpRequestCallback callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // getMessage() can be null, and String.valueOf then gives "null", so the exception
                // always has text.
                failure(call, new HttpException(String.valueOf(e.getMessage())), callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A status outside 2xx, such as 500, becomes HttpException("HTTP 500") without
                    // the body being read.
                    if (!response.isSuccessful()) {
                        failure(call, new HttpException("HTTP " + response.code()), callback);
                        return;
                    }
                    // Read here on OkHttp's thread because string() blocks and the body can be
                    // consumed only once.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    failure(call, new HttpException(String.valueOf(e.getMessage())), callback);
                } finally {
                    // Runs on every path, including the early return for a failed status.
                    response.close();
                }
            }
        });
    }

    private void failure(final Call call, final HttpException error, final HttpRequestCallback callback) {
        // Moves onFailure to the main thread, like onResponse.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, error);
            }
        });
    }
}
