/*
 * Calls Utils' static helpers directly against the application context, with no server. It covers
 * the envelope code parsing, the full-URL test, date conversion and formatting, and the dialogs
 * that gate login and VIP features. The login and VIP tests change the SWUserInfo singleton, so
 * logOut resets its token and VIP flag after each test, and test order does not matter.
 */
package com.pm.hsd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.pm.hsd.R;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.view.LoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Utils' rules: the envelope code, full URLs, the date helpers, the login and VIP gates. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void optStringReturnsTheEnvelopeCode() {
        // The envelope's code field is returned as an int. A missing code, non-JSON text and null
        // all give a non-zero result.
        assertEquals(0, Utils.optString(null, context, "{\"code\":0,\"message\":\"ok\",\"data\":[]}"));
        assertEquals(401, Utils.optString(null, context, "{\"code\":401,\"message\":\"请先登录\"}"));
        assertTrue(Utils.optString(null, context, "{\"message\":\"no code\"}") != 0);
        assertTrue(Utils.optString(null, context, "<html>") != 0);
        assertTrue(Utils.optString(null, context, null) != 0);
    }

    @Test
    public void isTopURLOnlyForFullHttpUrls() {
        // Only strings with an http or https scheme pass. Relative paths, absolute file paths,
        // empty strings and null are rejected.
        assertTrue(Utils.isTopURL("http://127.0.0.1:16204/res/a.png"));
        assertTrue(Utils.isTopURL("https://example.com/a.png"));
        assertFalse(Utils.isTopURL("seed/avatar1.png"));
        assertFalse(Utils.isTopURL("/sdcard/x.jpg"));
        assertFalse(Utils.isTopURL(""));
        assertFalse(Utils.isTopURL(null));
    }

    @Test
    public void datesAreSecondsOfTheServerFormat() throws Exception {
        // The expected value is the same text parsed with the default time zone and divided by
        // 1000, so stringToDate gives epoch seconds, not milliseconds. Null and unparseable text
        // give 0.
        long seconds = Utils.stringToDate("2024-03-05 08:09:10");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 08:09:10").getTime() / 1000, seconds);
        assertEquals(0, Utils.stringToDate(null));
        assertEquals(0, Utils.stringToDate("bad"));
        // timeTodate takes seconds as a string and keeps only the date. getTimeStr keeps minutes
        // and drops seconds.
        assertEquals("2024-03-05", Utils.timeTodate(seconds + ""));
        assertEquals("2024-03-05 08:09", Utils.getTimeStr(seconds));
        // Five minutes earlier is exactly 300 seconds less.
        assertEquals(seconds - 300, Utils.stringToDate("2024-03-05 08:04:10"));
        // getCurrentTime uses the same pattern, so parsing it must land within a second of the
        // clock. Characters 11 to 16 are the HH:mm part.
        long now = Utils.stringToDate(Utils.getCurrentTime());
        assertTrue(Math.abs(now - System.currentTimeMillis() / 1000) <= 1);
        assertEquals(Utils.getCurrentTime().substring(11, 16), Utils.getTimeStr(now));
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), Utils.getYears());
    }

    @Test
    public void standardDateIsRelativeToNow() {
        // Times 20 seconds ago, 5 minutes ago, 3 hours ago and 2 days ago give the fixed phrase,
        // minutes, hours and days, while a 2024 date is shown as yyyy-MM-dd. Each offset adds 5
        // seconds, so a clock tick during the test cannot drop it below the whole unit.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", Utils.getStandardDate(now - 20 + ""));
        assertEquals("5分钟前", Utils.getStandardDate(now - 5 * 60 - 5 + ""));
        assertEquals("3小时前", Utils.getStandardDate(now - 3 * 3600 - 5 + ""));
        assertEquals("2天前", Utils.getStandardDate(now - 2 * 86400 - 5 + ""));
        assertEquals("2024-03-05", Utils.getStandardDate(Utils.stringToDate("2024-03-05 08:09:10") + ""));
    }

    /**
     * Runs after each test because SWUserInfo is a singleton shared by all of them.
     */
    @After
    public void logOut() {
        SWUserInfo.getInstance().setToken("");
        SWUserInfo.getInstance().setVipStatus(false);
    }

    @Test
    public void checkLoginOpensTheLoginDialogWhenLoggedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty token, checkLogin returns false and shows a LoginDialog. With a token set
        // it returns true and opens nothing new, so the latest dialog is still the dismissed one.
        assertFalse(Utils.checkLogin(activity, activity, activity.getResources()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        dialog.dismiss();
        SWUserInfo.getInstance().setToken("tok");
        assertTrue(Utils.checkLogin(activity, activity, activity.getResources()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkIsVipOffersTheVipDialogUnlessVip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SWUserInfo.getInstance().setToken("tok");
        // Logged in but not VIP, checkIsVip returns false and shows an AlertDialog containing the
        // buy button. With the VIP flag set it returns true and opens no new dialog.
        assertFalse(Utils.checkIsVip(activity, activity, activity.getResources(), null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.now_buy_btn) != null);
        dialog.dismiss();
        SWUserInfo.getInstance().setVipStatus(true);
        assertTrue(Utils.checkIsVip(activity, activity, activity.getResources(), null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
