/*
 * Tests the profile editor reached from the me tab against the server. The three text fields and
 * the avatar are saved, a successful save closes the page within a second and shows the new name
 * on the me tab, and logging in again reads back what the server kept. fill and save act on the
 * open editor, and save returns the toast its done button causes; pickAvatar answers the picture
 * request with a generated PNG and returns the upload's dialog. Empty fields, failed or refused
 * saves, a locked company and failed uploads are checked on the same screens.
 */
package com.pm.hsd.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.pm.hsd.R;
import com.pm.hsd.activity.My.UpdateUserInfoAcitvity;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The me tab's updateUserInfo opens UpdateUserInfoAcitvity; name, company, tax number, avatar. */
public class EditProfileTest extends AccountTestCase {

    private static void fill(Activity edit, String name, String company, String taxNumber) {
        ((EditText) edit.findViewById(R.id.mUserName)).setText(name);
        ((EditText) edit.findViewById(R.id.mServiceName)).setText(company);
        ((EditText) edit.findViewById(R.id.mServiceNo)).setText(taxNumber);
    }

    /** Done pressed; the answer's toast (the number of toasts tells a repeated one apart). */
    private static String save(Activity edit) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        click(edit, R.id.title_name_2);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The avatar tapped and a picture picked; the upload's loading dialog. */
    private static Dialog pickAvatar(Activity edit) throws Exception {
        click(edit, R.id.mUserIcon);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A solid red 64×64 image, written as a PNG into the app's cache so it can be handed back
        // as a file Uri.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xffff0000);
        File picked = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivered as the result of the picker request just started; the upload and its loading
        // dialog follow from it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileAndAvatarAreSavedToTheServerAndShownOnTheMeTab() throws Exception {
        logIn("13700003020");
        View me = meTab();
        click(me, R.id.updateUserInfo);
        UpdateUserInfoAcitvity edit = next(home.get(), UpdateUserInfoAcitvity.class);
        assertEquals("用户3020", text(edit.getWindow().getDecorView(), R.id.mUserName));
        fill(edit, "张会计", "杭州明账财务有限公司", "91330100MA2H3K4L5M");

        Dialog uploading = pickAvatar(edit);
        // The upload finishes before done is pressed, and the saved profile later carries its
        // path.
        waitFor(() -> !uploading.isShowing());

        assertEquals("用户信息修改成功", save(edit));
        // Advances the main looper's clock by one second, the delay within which a successful save
        // has finished the page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());
        // Pausing and resuming makes the me tab show the changed name.
        home.pause().resume();
        waitFor(() -> text(me, R.id.usernamelable).equals("张会计"));

        SWUserInfo saved = logIn("13700003020");
        assertEquals("张会计", saved.getName());
        assertEquals("杭州明账财务有限公司", saved.getCompanyName());
        assertEquals("91330100MA2H3K4L5M", saved.getTaxNumber());
        // The server stores the avatar under upload/ with a numeric name ending in .png; the path
        // itself is the failure message.
        assertTrue(saved.getProfilePhoto(), saved.getProfilePhoto().matches("upload/\\d+\\.png"));
    }

    @Test
    public void eachEmptyFieldPromptsAndAFailedOrRefusedSaveChangesNothing() throws Exception {
        logIn("13700003021");
        View me = meTab();
        click(me, R.id.updateUserInfo);
        UpdateUserInfoAcitvity edit = next(home.get(), UpdateUserInfoAcitvity.class);
        fill(edit, "", "某公司", "9133");
        assertEquals("用户名不能为空", save(edit));
        fill(edit, "李四", "", "9133");
        assertEquals("企业名不能为空", save(edit));
        fill(edit, "李四", "某公司", "");
        assertEquals("税号不能为空", save(edit));

        fill(edit, "李四", "某公司", "9133");
        // A null answer to one update call makes this save fail; the next save is refused because
        // the token is emptied.
        answerOnce("/api/user/info/update", null);
        assertEquals("用户信息修改失败", save(edit));
        SWUserInfo.getInstance().setToken("");
        assertEquals("用户信息修改失败", save(edit));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A failed save leaves the page open with what was typed, and neither the local user nor
        // the server's copy gets the new name.
        assertFalse(edit.isFinishing());
        assertEquals("9133", text(edit.getWindow().getDecorView(), R.id.mServiceNo));
        assertEquals("用户3021", SWUserInfo.getInstance().getName());
        assertEquals("用户3021", logIn("13700003021").getName());
    }

    @Test
    public void aSavedCompanyIsLockedAndSavingAgainKeepsItsTaxNumber() throws Exception {
        logIn("13700003022");
        View me = meTab();
        click(me, R.id.updateUserInfo);
        UpdateUserInfoAcitvity edit = next(home.get(), UpdateUserInfoAcitvity.class);
        fill(edit, "王五", "宁波海联贸易有限公司", "91330200MA2J7N8P9Q");
        assertEquals("用户信息修改成功", save(edit));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(me, R.id.updateUserInfo);
        edit = next(home.get(), UpdateUserInfoAcitvity.class);
        // Once a company is saved, its name and tax number can no longer be edited.
        assertFalse(edit.findViewById(R.id.mServiceName).isEnabled());
        assertFalse(edit.findViewById(R.id.mServiceNo).isEnabled());
        ((EditText) edit.findViewById(R.id.mUserName)).setText("王五一");
        // done pressed again in the second before the page closes
        assertEquals("用户信息修改成功", save(edit));
        // The second press falls within the second before the page closes and still succeeds; the
        // tax number stays the saved one.
        assertEquals("用户信息修改成功", save(edit));
        SWUserInfo saved = logIn("13700003022");
        assertEquals("王五一", saved.getName());
        assertEquals("91330200MA2J7N8P9Q", saved.getTaxNumber());
    }

    @Test
    public void anAvatarUploadThatFailsClosesItsDialogAndSaysSo() throws Exception {
        logIn("13700016005");
        click(meTab(), R.id.updateUserInfo);
        UpdateUserInfoAcitvity edit = next(home.get(), UpdateUserInfoAcitvity.class);
        String upload = ConstantUtils.API_UPLOAD_FILE_TO_SERVER;
        try {
            // no server there; an answer that is no JSON (404); the server's refusal of a lost session
            for (String url : new String[]{"http://127.0.0.1:1/", ConstantUtils.IP + "/api/upload/none", upload}) {
                ConstantUtils.API_UPLOAD_FILE_TO_SERVER = url;
                // The session is emptied only for the real upload URL, whose refusal is the third
                // case.
                if (url.equals(upload)) SWUserInfo.getInstance().setToken("");
                int toasts = ShadowToast.shownToastCount();
                Dialog uploading = pickAvatar(edit);
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
                // Every kind of failure shows the same toast and dismisses the loading dialog.
                assertFalse(uploading.isShowing());
            }
        } finally {
            // The URL is a static field that later tests share, so it is restored even when an
            // assertion fails.
            ConstantUtils.API_UPLOAD_FILE_TO_SERVER = upload;
        }
    }
}
