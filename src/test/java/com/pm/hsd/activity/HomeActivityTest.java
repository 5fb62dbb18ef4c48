/*
 * Checks the update dialog HomeActivity shows after its version check, by editing the test
 * server's stored answer before each launch. setLatest reads and changes that answer through
 * reflection and returns a copy of the entry as it was. The forced-update test uses that copy in a
 * finally block to put back both values it changed, because the configuration is static and
 * outlives the test.
 */
package com.pm.hsd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.hsd.AppTestCase;
import com.pm.hsd.server.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** HomeActivity.initData posts the update check; the server's answer decides the dialog. */
public class HomeActivityTest extends AppTestCase {

    @Test
    public void newerVersionShowsTheOptionalUpdateDialog() throws Exception {
        // A null key only reads the entry. The copy supplies the version and remark that the
        // dialog's title and message must show.
        JsonObject latest = setLatest(null, 0);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到" + latest.get("appVersion").getAsString() + "版本？", shadowOf(dialog).getTitle().toString());
        assertEquals(latest.get("updateRemark").getAsString(), shadowOf(dialog).getMessage().toString());
        // An optional update can be dismissed: the dialog is cancelable and its negative button is
        // visible.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /**
     * isForcedUpdate 2 forces the update of a version one above the installed one; an answer without
     * data (the installed version is the latest) shows nothing.
     */
    @Test
    public void forcedUpdateCannotBeSkippedAndNoDataShowsNoDialog() throws Exception {
        // The snapshot is taken before any change, so saved keeps the original isForcedUpdate and
        // versionCode for the restore.
        JsonObject saved = setLatest("isForcedUpdate", 2);
        // The installed versionCode comes from the package manager, and the served version is set
        // relative to it: installed + 1 is newer, installed itself is not.
        long installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        try {
            setLatest("versionCode", installed + 1);
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // A forced update leaves no way out: the dialog is not cancelable and the negative
            // button is gone.
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            dialog.dismiss();
            // Resetting the shadow clears the remembered dialog, so the null check below can only
            // see a dialog from the second launch.
            ShadowAlertDialog.reset();

            setLatest("versionCode", installed);
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitForAnswers();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            setLatest("isForcedUpdate", saved.get("isForcedUpdate").getAsLong());
            setLatest("versionCode", saved.get("versionCode").getAsLong());
        }
    }

    /**
     * Sets a number in the server replacement's "latestVersion" (its answer to APP_LASTVERSION) and
     * returns that entry as it was. The server's classes are outside the sandbox: reflection only.
     */
    private static JsonObject setLatest(String key, Number value) throws Exception {
        // cfg is a static field, so it is read with a null target. The JSON methods are looked up
        // on its runtime class rather than called through a cast type.
        Field cfg = ApiServer.class.getDeclaredField("cfg");
        cfg.setAccessible(true);
        Object root = cfg.get(null);
        Object latest = root.getClass().getMethod("getAsJsonObject", String.class).invoke(root, "latestVersion");
        // Parsing the entry's text yields an independent copy, so the later addProperty cannot
        // alter the returned old values.
        JsonObject old = JsonParser.parseString(latest.toString()).getAsJsonObject();
        if (key != null) latest.getClass().getMethod("addProperty", String.class, Number.class).invoke(latest, key, value);
        return old;
    }
}
