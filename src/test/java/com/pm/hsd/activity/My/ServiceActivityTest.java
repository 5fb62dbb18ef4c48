/*
 * Robolectric tests of the chat screen reached from the me tab's service entry. Each test logs in
 * with a phone number, opens the chat, acts on its message list and then reads the server's chat
 * list back to check what was stored. openChat first sends the login broadcast and waits for the
 * "com.sw.msg" preference to be filled, so the screen opens with its history. sendPicture feeds a
 * temporary PNG back as the picker's result. lastSpinner reads the last row on screen, and
 * lastMessage reads the server's last stored message. The two upload-failure cases swap the static
 * upload URL and restore it in finally, so later tests see the real endpoint.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pm.hsd.R;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The me tab's mMessageService: the chat with its history; text and pictures are sent. */
public class ServiceActivityTest extends MeTabTestCase {

    @Test
    public void chatShowsTheHistoryAndSendsText() throws Exception {
        logIn("13700004008");
        // Sending straight through the API before the screen opens makes this message part of the
        // history, so the list should start with two rows.
        api("/api/im/message/send", "{\"content\":\"之前的问题\",\"counselorId\":\"0\",\"messageType\":\"text\"}");
        ServiceActivity screen = openChat();
        RecyclerView list = screen.findViewById(R.id.msg_list_view);
        // The adapter fills after a server answer, so the test waits. Row 0 is the greeting on the
        // left and row 1 is the stored message on the right.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("您好，我是汇税答客服，有什么可以帮您？", text(row(list, 0), R.id.left_msg));
        assertEquals("之前的问题", text(row(list, 1), R.id.right_msg));
        // A history row has already been delivered, so its sending spinner is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.AVLoadingIndicatorView).getVisibility());

        ((EditText) screen.findViewById(R.id.input_text)).setText("你好");
        // The new row is expected at index 2 at once, before the server answers. The spinner of
        // that row hides only when the send ends, and only then is the server's last message
        // compared.
        screen.findViewById(R.id.send).performClick();
        assertEquals("你好", text(row(list, 2), R.id.right_msg));
        waitFor(() -> lastSpinner(screen) == View.GONE);
        JsonObject last = lastMessage();
        assertEquals("你好", last.get("content").getAsString());
        assertEquals("text", last.get("messageType").getAsString());
    }

    @Test
    public void aMessageBoundAgainBeforeItsAnswerIsSentOnce() throws Exception {
        logIn("13700004015");
        ServiceActivity screen = openChat();
        RecyclerView list = screen.findViewById(R.id.msg_list_view);
        ((EditText) screen.findViewById(R.id.input_text)).setText("只发一次");
        screen.findViewById(R.id.send).performClick();
        // bound twice before its answer, as on a scroll back or a refresh
        RecyclerView.Adapter adapter = list.getAdapter();
        // Index of the row just sent: with the greeting and the new message, 2 - 1 = 1.
        int last = adapter.getItemCount() - 1;
        // Binding a new holder to the pending row twice stands in for a rebind. If a bind started
        // a send, the server would hold three messages instead of two.
        for (int i = 0; i < 2; i++) adapter.bindViewHolder(adapter.createViewHolder(list, 0), last);
        waitForAnswers();
        waitFor(() -> lastSpinner(screen) == View.GONE);
        // the greeting and the message, once
        assertEquals(2, api("/api/im/message/chatList", "{\"id\":\"0\"}").getAsJsonArray("data").size());
        assertEquals("只发一次", lastMessage().get("content").getAsString());
    }

    @Test
    public void aPictureIsUploadedAndSentAsAnImageMessage() throws Exception {
        logIn("13700004013");
        ServiceActivity screen = openChat();
        // The returned row is the picture's own row, appended last, and its right-hand image is
        // shown before the upload finishes.
        View sent = sendPicture(screen);
        assertEquals(View.VISIBLE, sent.findViewById(R.id.right_image).getVisibility());
        // The image message reaches the server only after the upload, so the test waits for its
        // type. Its content is the "upload/" path that the upload returned.
        waitFor(() -> "image".equals(lastMessage().get("messageType").getAsString()));
        assertTrue(lastMessage().get("content").getAsString().startsWith("upload/"));
        waitFor(() -> lastSpinner(screen) == View.GONE);
    }

    @Test
    public void aPictureWhoseUploadFailsOrIsRefusedEndsFailed() throws Exception {
        logIn("13700004016");
        ServiceActivity screen = openChat();
        // The upload URL is a static field shared by every test, so its value is kept here for the
        // finally block.
        String upload = ConstantUtils.API_UPLOAD_FILE_TO_SERVER;
        // no server at port 1; then an answer that is no JSON (404 "not found")
        for (String url : new String[]{"http://127.0.0.1:1/api/upload/file", ConstantUtils.IP + "/api/upload/none"}) {
            ConstantUtils.API_UPLOAD_FILE_TO_SERVER = url;
            try {
                sendPicture(screen);
                // Either failure must still end with the spinner hidden and the failure toast. The
                // toast is reset so the second pass checks a fresh toast.
                waitFor(() -> lastSpinner(screen) == View.GONE);
                assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            } finally {
                ConstantUtils.API_UPLOAD_FILE_TO_SERVER = upload;
            }
        }
        // No image message was stored, so the last message on the server is still of type text.
        assertEquals("text", lastMessage().get("messageType").getAsString());
    }

    @Test
    public void withNotificationsOffTheConfirmDialogLeadsToTheAppsSettings() throws Exception {
        logIn("13700004014");
        openMeTab();
        // Notifications are switched off on the shadow manager before the tap, so the screen must
        // show its confirm dialog instead of opening the chat.
        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        home.findViewById(R.id.mMessageService).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服功能需要打开APP通知功能？", text(dialog.getWindow().getDecorView(), R.id.pay_info));
        // Nothing starts until the dialog is confirmed.
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog.findViewById(R.id.btn_ok).performClick();
        // Confirming starts the system's app-details settings for the package com.pm.hsd.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", "com.pm.hsd", null), settings.getData());
    }

    /** As after a login: the "com.sw.login" broadcast fetches the chat list; then the chat opens. */
    private ServiceActivity openChat() throws Exception {
        // The login broadcast is sent through the tab's activity, and its handler fetches the chat
        // list.
        openMeTab().sendBroadcast(new Intent("com.sw.login"));
        // The test treats a non-empty "com.sw.msg" preference as the sign that this fetch has
        // finished.
        waitFor(() -> !SPUtil.getString("com.sw.msg", "").isEmpty());
        home.findViewById(R.id.mMessageService).performClick();
        // Robolectric only records the started intent, so the chat activity is built from that
        // same intent and its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ServiceActivity.class, next).setup().get();
    }

    /** A picture picked for the chat; its row, the last. */
    private View sendPicture(ServiceActivity screen) throws Exception {
        screen.findViewById(R.id.sendImage).performClick();
        // The for-result record keeps the request code that receiveResult needs to route the
        // picked picture back to the screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("chat", ".png");
        // The seed PNG is copied to a temp file so the screen receives a real file Uri.
        // REPLACE_EXISTING allows overwriting the empty file that createTempFile made.
        Files.copy(new File("stubs/server/res/seed/avatar2.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        RecyclerView list = screen.findViewById(R.id.msg_list_view);
        // A picked picture is appended, so its row is at count - 1.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    /** The spinner of the chat's last row, as shown now. */
    private static int lastSpinner(ServiceActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.msg_list_view);
        // VISIBLE while the last row is still sending, and GONE once the send has ended either
        // way.
        return row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.AVLoadingIndicatorView).getVisibility();
    }

    private static JsonObject lastMessage() throws Exception {
        // Chat list "0" holds at least the greeting, so the last element is the newest stored
        // message.
        JsonArray chat = api("/api/im/message/chatList", "{\"id\":\"0\"}").getAsJsonArray("data");
        return chat.get(chat.size() - 1).getAsJsonObject();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
