package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.model.SWUserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The me tab's entries: HomeActivity, the me tab, an entry clicked, the screen it starts. */
public abstract class MeTabTestCase extends AppTestCase {

    HomeActivity home;

    /**
     * ButterKnife's clicks wait for a reset posted to the main looper; a test that ends before it
     * runs would leave every later click dropped.
     */
    @Before
    public void clicksAnswer() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    HomeActivity openMeTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.rd_me)).performClick();
        waitFor(() -> true);
        return home;
    }

    /** Clicks the entry on the me tab; the screen it starts must be of that class, and is set up. */
    <T extends Activity> T startFromMeTab(int entry, Class<T> screen) throws Exception {
        openMeTab().findViewById(entry).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // the list screens ask twice for page 1 (autoRefresh and onResume): both answers arrive
        for (int i = 0; i < 3; i++) {
            waitFor(() -> true);
            Thread.sleep(200);
        }
        waitFor(() -> true);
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
    }

    /** The server replacement called as the logged-in user: the tests' own set-up and checks. */
    static JsonObject api(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:16203" + path)
                .header("token", SWUserInfo.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    static int profileCount(String name) throws Exception {
        return api("/api/user/info/get", "{}").getAsJsonObject("data").get(name).getAsInt();
    }
}
