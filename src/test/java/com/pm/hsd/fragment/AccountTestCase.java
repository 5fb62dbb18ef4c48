package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the me tab's account: the app on its me tab, clicks, next screens and dialogs. */
public abstract class AccountTestCase extends AppTestCase {

    ActivityController<HomeActivity> home;

    /** HomeActivity with the me tab chosen; the tab's view. */
    View meTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((RadioButton) home.get().findViewById(R.id.rd_me)).performClick();
        waitForAnswers();
        return home.get().getSupportFragmentManager().findFragmentByTag("mMyFragment").getView();
    }

    /** A click, then a turn of the main looper (ButterKnife lets the next click through only then). */
    static void click(View parent, int id) throws Exception {
        parent.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void click(Activity activity, int id) throws Exception {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, set up. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown dialog holding the view (the update check's dialog may come and go meanwhile). */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        throw new AssertionError("no dialog with " + id);
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
