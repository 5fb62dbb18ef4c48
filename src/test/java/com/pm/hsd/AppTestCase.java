package com.pm.hsd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.server.ApiServer;
import com.pm.hsd.utils.http.HttpRequestUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Screens' tests: the server replacement on 127.0.0.1, a logged-out user, waits and pictures. */
@RunWith(HsdTestRunner.class)
public abstract class AppTestCase {

    private static OkHttpClient appClient;

    @Before
    public void startServer() throws Exception {
        ApiServer.start(16203, 16204);
        logOut();
        // ButterKnife's clicks wait for a reset posted to the main looper; a test that ended before
        // it ran would leave every later click dropped
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void restoreClient() throws Exception {
        if (appClient != null) clientField().set(HttpRequestUtil.getInstance(), appClient);
        appClient = null;
    }

    private static Field clientField() throws Exception {
        Field client = HttpRequestUtil.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        return client;
    }

    /**
     * The app's next request to this path (HttpRequestUtil's) gets this body instead of the server's
     * answer; with null it fails as without a network. Later requests reach the server again.
     */
    public static void answerOnce(String path, String body) throws Exception {
        OkHttpClient current = (OkHttpClient) clientField().get(HttpRequestUtil.getInstance());
        if (appClient == null) appClient = current;
        AtomicBoolean used = new AtomicBoolean();
        clientField().set(HttpRequestUtil.getInstance(), current.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (!request.url().encodedPath().equals(path) || used.getAndSet(true)) return chain.proceed(request);
            if (body == null) throw new IOException("no network");
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build());
    }

    /** A pull down on a refresh layout whose content is at its top: it refreshes. */
    public static void pull(View refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * Pulls a list's refresh layout three times: the first refresh of page 1 (path) fails without a
     * network, the second gets a non-zero code, the third an empty page. Each must end its refresh,
     * or the next pull is ignored and the list never empties.
     */
    public static void failedRefreshesEnd(View refresh, String path) throws Exception {
        answerOnce(path, null);
        answerOnce(path, "{\"code\":1,\"message\":\"失败\"}");
        answerOnce(path, "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        for (int i = 0; i < 3; i++) {
            pull(refresh);
            waitForAnswers();
        }
    }

    @After
    public void logOut() {
        SWUserInfo user = SWUserInfo.getInstance();
        user.cleanUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in as LoginDialog does (code, then login; token and profile into SWUserInfo), straight
     * over HTTP, for tests whose job starts logged in. Seed users 13800000001..3; others are new.
     */
    public static SWUserInfo logIn(String mobile) throws Exception {
        Gson gson = new Gson();
        JsonObject code = api("/api/login/mobile/code", "{\"mobile\":\"" + mobile + "\"}");
        JsonObject login = api("/api/login/mobile/app", "{\"mobile\":\"" + mobile + "\",\"code\":\""
                + ApiServer.lastCode(mobile) + "\",\"codeId\":" + code.getAsJsonObject("data").get("id") + "}");
        SWUserInfo user = gson.fromJson(login.get("data"), SWUserInfo.class);
        user.setUserInfo(user);
        return SWUserInfo.getInstance();
    }

    /** The server replacement called straight, as the logged-in user: the tests' set-up and checks. */
    public static JsonObject api(String path, String json) throws Exception {
        String token = SWUserInfo.getInstance().getToken();
        Request request = new Request.Builder().url("http://127.0.0.1:16203" + path)
                .header("token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Runs the main looper until the condition holds (answers of the server come back there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until every request sent through HttpRequestUtil has been answered and
     * its answer handled, including the requests that those answers send in turn.
     */
    public static void waitForAnswers() throws Exception {
        Dispatcher calls = ((OkHttpClient) clientField().get(HttpRequestUtil.getInstance())).dispatcher();
        waitFor(() -> {
            // a call posts its answer to the main looper before it counts as ended
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            shadowOf(getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /** Draws a window (an activity's or a dialog's decor view) to target/screens/name.png. */
    public static void picture(View decor, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
