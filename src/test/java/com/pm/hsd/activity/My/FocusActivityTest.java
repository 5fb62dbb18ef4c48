/*
 * Checks the followed-counselors list reached from the me tab. It covers paging at ten rows per
 * page and each row's follow button after views are recycled. It also covers opening a counselor,
 * the button's unfollow and follow round trip against the server's count, and a failing refresh.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.activity.Home.CounselorDetailActivity;
import com.pm.hsd.bean.DernRecommendBean;

import org.junit.Test;

/** The me tab's mFocusBtn opens the followed counselors, paged; a tap opens the counselor. */
public class FocusActivityTest extends MeTabTestCase {

    @Test
    public void followedCounselorsArePagedKeepTheirButtonsAndOpenTheCounselor() throws Exception {
        logIn("13700004003");
        // Eleven follows are one more than a first page of ten, so loadMore must fetch a second
        // page holding one row.
        for (int id = 1; id <= 11; id++) {
            api("/api/focus/add", "{\"counselorId\":" + id + "}");
        }
        FocusActivity screen = startFromMeTab(R.id.mFocusBtn, FocusActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(list, 11);
        // the first row unfollowed; scrolled down and back, each row shows its own state
        row(list, 0).findViewById(R.id.focusButton).performClick();
        waitForAnswers();
        // Walking from the bottom back to the top rebinds recycled row views. Only row 0 may show
        // the unfollowed label, so a label left over from another row would fail here.
        for (int i = 10; i >= 0; i--) {
            assertEquals(i == 0 ? "+ 关注" : "已关注", ((TextView) row(list, i).findViewById(R.id.focusButton)).getText().toString());
        }
        row(list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CounselorDetailActivity.class.getName(), next.getComponent().getClassName());
        // The newest follow comes first, so row 0 is counselor 11, the last one followed.
        assertEquals(11, ((DernRecommendBean.DataBean) next.getSerializableExtra("userInfo")).getCounselorId());
    }

    @Test
    public void theRowsButtonUnfollowsAndFollowsAgain() throws Exception {
        logIn("13700004011");
        api("/api/focus/add", "{\"counselorId\":5}");
        FocusActivity screen = startFromMeTab(R.id.mFocusBtn, FocusActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView button = row(list, 0).findViewById(R.id.focusButton);
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        // The label flips as soon as the button is tapped, before the server answers. The
        // profile's focusCount then confirms that the request took effect.
        assertEquals("+ 关注", button.getText().toString());
        waitForAnswers();
        waitFor(() -> profileCount("focusCount") == 0);
        button.performClick();
        assertEquals("已关注", button.getText().toString());
        waitForAnswers();
        waitFor(() -> profileCount("focusCount") == 1);
    }

    @Test
    public void aRefreshThatFailsByNetworkOrByACodeCanBePulledAgain() throws Exception {
        logIn("13700016001");
        api("/api/focus/add", "{\"counselorId\":1}");
        FocusActivity screen = startFromMeTab(R.id.mFocusBtn, FocusActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        failedRefreshesEnd(screen.findViewById(R.id.mSmartRefreshLayout), "/api/focus/list");
        // After the failing refreshes the list holds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
