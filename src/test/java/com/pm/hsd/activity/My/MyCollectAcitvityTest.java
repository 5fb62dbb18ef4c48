/*
 * Checks the collected-questions list reached from the me tab. It covers eleven collections paged
 * as ten plus one and each row's collect icon after views are recycled. It also covers opening a
 * question's detail, the icon's uncollect and collect round trip against the server's count, and a
 * failing refresh.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pm.hsd.R;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.bean.AnswerRecommendBean;

import org.junit.Test;

/** The me tab's mcollect opens the collected questions, paged; a tap opens the detail. */
public class MyCollectAcitvityTest extends MeTabTestCase {

    @Test
    public void collectedQuestionsArePagedKeepTheirIconsAndOpenTheirDetail() throws Exception {
        logIn("13700004002");
        // Eleven collections exceed the first page of ten by one, so loadMore has to bring exactly
        // one more row.
        for (int id = 1; id <= 11; id++) {
            api("/api/collect/add", "{\"questionId\":" + id + "}");
        }
        MyCollectAcitvity screen = startFromMeTab(R.id.mcollect, MyCollectAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(list, 11);
        // the first row uncollected; scrolled down and back, each row shows its own icon
        row(list, 0).findViewById(R.id.rightImagebtn).performClick();
        waitForAnswers();
        // Scrolling from the last row back to the first rebinds recycled views. The icon is
        // compared by the resource it was created from, and only row 0 may show the uncollected
        // one.
        for (int i = 10; i >= 0; i--) {
            ImageView icon = row(list, i).findViewById(R.id.rightImagebtn);
            assertEquals(i == 0 ? R.mipmap.question_un_collect_icon : R.mipmap.question_collect_icon,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        row(list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 holds the most recent collection, which is question 11.
        assertEquals(11, ((AnswerRecommendBean.DataBean) next.getSerializableExtra("questionInfo")).getId());
    }

    @Test
    public void theRowsButtonUncollectsAndCollectsAgain() throws Exception {
        logIn("13700004010");
        api("/api/collect/add", "{\"questionId\":3}");
        MyCollectAcitvity screen = startFromMeTab(R.id.mcollect, MyCollectAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.rightImagebtn).performClick();
        waitForAnswers();
        // Each toggle is confirmed through the profile's collectCount, polled because the request
        // completes after the tap. The count is 0 after uncollecting and 1 after collecting again.
        waitFor(() -> profileCount("collectCount") == 0);
        row(list, 0).findViewById(R.id.rightImagebtn).performClick();
        waitForAnswers();
        waitFor(() -> profileCount("collectCount") == 1);
    }

    @Test
    public void aRefreshThatFailsByNetworkOrByACodeCanBePulledAgain() throws Exception {
        logIn("13700016002");
        api("/api/collect/add", "{\"questionId\":1}");
        MyCollectAcitvity screen = startFromMeTab(R.id.mcollect, MyCollectAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        failedRefreshesEnd(screen.findViewById(R.id.mSmartRefreshLayout), "/api/collect/list");
        // The failing refreshes leave the list with no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
