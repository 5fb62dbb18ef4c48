package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;

import org.junit.Before;
import org.robolectric.Robolectric;




/** The me tab's entries: HomeActivity, the me tab, an entry clicked, the screen it starts. */
public abstract class MeTabTestCase extends AppTestCase {

    HomeActivity home;

    HomeActivity openMeTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.rd_me)).performClick();
        waitForAnswers();
        return home;
    }

    /** Clicks the entry on the me tab; the screen it starts must be of that class, and is set up. */
    <T extends Activity> T startFromMeTab(int entry, Class<T> screen) throws Exception {
        openMeTab().findViewById(entry).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // the list screens ask twice for page 1 (autoRefresh and onResume): both answers arrive
        waitForAnswers();
        return activity;
    }

    /** The item view of a list's row, scrolled into view. */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's last row scrolled into view: the refresh layout loads the next page. */
    static void loadMore(RecyclerView list, int expectedCount) throws Exception {
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == expectedCount);
        waitForAnswers();
    }

    static int profileCount(String name) throws Exception {
        return api("/api/user/info/get", "{}").getAsJsonObject("data").get(name).getAsInt();
    }
}
