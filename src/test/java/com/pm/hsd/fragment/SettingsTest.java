/*
 * Logs in, stores a message list, opens SeetingActivity from the me tab and checks that logging
 * out goes through a confirm dialog. The cancel button keeps the session. The OK button clears the
 * token in memory and in both preference stores, and empties the stored messages. The me tab is
 * checked for the logged-out layout after the home activity passes through pause and resume. When
 * logged out, the settings item starts no activity and shows the login dialog instead.
 */
package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.pm.hsd.R;
import com.pm.hsd.activity.My.AbouatUsActivity;
import com.pm.hsd.activity.My.SeetingActivity;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.utils.SPUtil;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The me tab's seeting_item opens SeetingActivity: log out after the confirm dialog, about. */
public class SettingsTest extends AccountTestCase {

    @Test
    public void logOutAfterConfirmClearsTokenAndMessagesAndTheMeTabIsLoggedOut() throws Exception {
        logIn("13700003030");
        // A stored message list lets the test check that logging out empties it.
        SPUtil.put("com.sw.msg", "[{\"id\":1,\"content\":\"您好\"}]");
        View me = meTab();
        waitFor(() -> text(me, R.id.usernamelable).equals("用户3030"));
        click(me, R.id.seeting_item);
        SeetingActivity settings = next(home.get(), SeetingActivity.class);

        click(settings, R.id.exitBtn);
        Dialog confirm = dialogWith(R.id.btn_ok);
        assertEquals("确认退出登录？", text(confirm.getWindow().getDecorView(), R.id.pay_info));
        // Cancelling must close the dialog and leave the session as it was.
        click(confirm.getWindow().getDecorView(), R.id.btn_no);
        assertFalse(confirm.isShowing());
        assertTrue(SWUserInfo.getInstance().isIslogin());

        click(settings, R.id.exitBtn);
        confirm = dialogWith(R.id.btn_ok);
        click(confirm.getWindow().getDecorView(), R.id.btn_ok);
        waitForToast("退出成功");
        assertFalse(confirm.isShowing());
        assertEquals("", SWUserInfo.getInstance().getToken());
        // The "?" default tells a key that was set to empty apart from a key that is missing. The
        // same applies to the message key below.
        assertEquals("", new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "key")
                .getSharedPreference("com.sw.token", "?"));
        assertEquals("", SPUtil.getString("com.sw.msg", "?"));

        // About us still opens from the settings screen while logged out.
        click(settings, R.id.aboutUs);
        next(settings, AbouatUsActivity.class);
        // The tab is inspected only after the home activity goes through pause and resume and one
        // loop turn has run.
        home.pause().resume();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tiploginContent).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.userinfoContent).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.isvipbtn).getVisibility());
    }

    @Test
    public void loggedOutTheSettingsAskForLoginFirst() throws Exception {
        View me = meTab();
        click(me, R.id.seeting_item);
        // Nothing is started; the dialog that holds the mUserPhone field is showing instead.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertTrue(dialogWith(R.id.mUserPhone).isShowing());
    }
}
