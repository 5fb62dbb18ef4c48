/*
 * Runs HttpRequestUtil and UpdateAppHttpUtil against a JDK HttpServer on a free loopback port. The
 * handler records the last request's token header, Content-Type and body into fields. It answers a
 * fixed JSON body with status 500 for /fail and 200 for any other path. post sends through the
 * singleton and records which callback fired in answer and whether it ran on the main looper, then
 * waits until answer is set. After each test the server is stopped and the shared token cleared.
 */
package com.pm.hsd.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.pm.hsd.AppTestCase;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.httputils.UpdateAppHttpUtil;
import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Scanner;

import okhttp3.Call;

/** HttpRequestUtil against a local server: JSON body, token header, main-thread callbacks, failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    private HttpServer server;
    private String base;
    private String token, contentType, body;
    /**
     * Holds the response string or the HttpException from whichever callback fired. It stays null
     * while the test is still waiting.
     */
    private Object answer;
    private boolean onMain;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            token = exchange.getRequestHeaders().getFirst("token");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The \A delimiter makes next() return the whole request body as a single token.
            body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] out = "{\"code\":0,\"data\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The content length is sent before the body is written.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Built from the port actually bound, since the server was created on port 0.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        SWUserInfo.getInstance().setToken("");
    }

    private void post(String url, HashMap<String, Object> params) throws Exception {
        HttpRequestUtil.getInstance().postJsonRequest(RuntimeEnvironment.getApplication(), url,
                Utils.getRequestBody(params), new HttpRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Comparing Looper.myLooper with the main looper records which thread ran
                        // the callback.
                        onMain = Looper.myLooper() == Looper.getMainLooper();
                        answer = response;
                    }

                    @Override
                    public void onFailure(Call call, HttpException error) {
                        onMain = Looper.myLooper() == Looper.getMainLooper();
                        answer = error;
                    }
                });
        waitForAnswer();
    }

    private void waitForAnswer() throws Exception {
        // Polls through AppTestCase.waitFor until one of the callbacks has set answer.
        AppTestCase.waitFor(() -> answer != null);
    }

    @Test
    public void jsonBodyAndTokenReachTheServerAndTheAnswerComesBackOnTheMainThread() throws Exception {
        SWUserInfo.getInstance().setToken("tok-1");
        // The values mix a Long, a List, a String array and a null. In the expected JSON the array
        // becomes a JSON array and the null key is left out.
        HashMap<String, Object> params = new HashMap<>();
        params.put("counselorId", 12L);
        params.put("taxTypeIds", Arrays.asList("a"));
        params.put("picture", new String[]{"p.png"});
        params.put("skipped", null);
        post(base + "/api", params);
        assertEquals("{\"code\":0,\"data\":\"ok\"}", answer);
        assertTrue(onMain);
        assertEquals("tok-1", token);
        assertEquals("application/json; charset=utf-8", contentType);
        // Compared as parsed JSON, so the HashMap's key order does not matter.
        assertEquals(JsonParser.parseString("{\"counselorId\":12,\"taxTypeIds\":[\"a\"],\"picture\":[\"p.png\"]}"),
                JsonParser.parseString(body));
    }

    @Test
    public void updateCheckPostsItsParamsAsJson() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("os", "android");
        new UpdateAppHttpUtil().asyncPost(base + "/api/app/getLastVersion", params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                answer = result;
            }

            @Override
            public void onError(String error) {
                answer = error;
            }
        });
        waitForAnswer();
        assertEquals("{\"code\":0,\"data\":\"ok\"}", answer);
        // A single key, so the body can be compared as plain text.
        assertEquals("{\"os\":\"android\"}", body);
        assertEquals("application/json; charset=utf-8", contentType);
    }

    @Test
    public void noTokenHeaderWhenLoggedOut() throws Exception {
        SWUserInfo.getInstance().setToken("");
        post(base + "/api", new HashMap<>());
        assertEquals("{\"code\":0,\"data\":\"ok\"}", answer);
        // With an empty token the header is not sent at all, rather than sent empty.
        assertNull(token);
    }

    @Test
    public void errorStatusReachesOnFailure() throws Exception {
        post(base + "/fail", new HashMap<>());
        // A 500 status reaches onFailure even though the server still sent a JSON body.
        assertTrue(answer instanceof HttpException);
        assertTrue(onMain);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        int port;
        // Binding and then closing a socket gives a local port that is most likely free, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        post("http://127.0.0.1:" + port + "/api", new HashMap<>());
        assertTrue(answer instanceof HttpException);
        assertTrue(onMain);
    }
}
