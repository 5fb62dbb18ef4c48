/*
 * Checks the user's question list reached from the me tab. It covers paging, status labels,
 * opening a detail and the empty view for a user with no questions. It also covers the login gate
 * on every me-tab entry for a logged-out user, and a failing refresh. Questions are created
 * through the API before the screen opens, so the list shows them on its first load.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.view.LoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The me tab's myquestionList opens the user's questions, paged; a tap opens the detail. */
public class MyQuestionAcitvityTest extends MeTabTestCase {

    @Test
    public void myQuestionsArePagedShowTheirStateAndOpenTheirDetail() throws Exception {
        logIn("13700004001");
        // Only the id of the last question created is kept. That question is marked resolved, so
        // the newest row, row 0, shows the resolved label and row 1 the waiting one.
        long last = 0;
        for (int i = 1; i <= 11; i++) {
            last = api("/api/question/info/create", "{\"content\":\"我的问题" + i
                    + "\",\"counselorId\":1,\"taxTypeIds\":[\"101\"]}").getAsJsonObject("data").get("id").getAsLong();
        }
        api("/api/question/info/resolved", "{\"id\":" + last + ",\"rate\":8}");
        MyQuestionAcitvity screen = startFromMeTab(R.id.myquestionList, MyQuestionAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("已解决 ·", ((TextView) row(list, 0).findViewById(R.id.statusLable)).getText().toString());
        assertEquals("待回答 ·", ((TextView) row(list, 1).findViewById(R.id.statusLable)).getText().toString());
        // There are eleven questions, so the second page brings the first question created, which
        // lands at row 10.
        loadMore(list, 11);
        row(list, 10).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我的问题1", ((AnswerRecommendBean.DataBean) next.getSerializableExtra("questionInfo")).getContent());
    }

    @Test
    public void aUserWithoutQuestionsSeesTheEmptyView() throws Exception {
        logIn("13700004009");
        MyQuestionAcitvity screen = startFromMeTab(R.id.myquestionList, MyQuestionAcitvity.class);
        waitFor(() -> screen.findViewById(R.id.mNoData).getVisibility() == View.VISIBLE);
        // With no questions the list itself is hidden, not only emptied.
        assertEquals(View.GONE, screen.findViewById(R.id.mRecyclerView).getVisibility());
    }

    /** The gate of the me tab's entries: a logged-out user gets the login dialog. */
    @Test
    public void eachEntryStopsALoggedOutUserAtTheLoginDialog() throws Exception {
        // There is no logIn here, so every entry below must be refused.
        openMeTab();
        Dialog before = null;
        for (int entry : new int[]{R.id.myquestionList, R.id.mcollect, R.id.mFocusBtn, R.id.mMessageItem,
                R.id.mcoupon, R.id.userFeedBack, R.id.helpUs, R.id.mMessageService}) {
            home.findViewById(entry).performClick();
            waitFor(() -> true);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
            // assertNotSame makes each click prove it raised its own dialog, rather than the
            // previous one still being the latest. The dialog is dismissed before the next entry
            // is clicked.
            assertNotSame(before, dialog);
            assertNull(shadowOf(home).getNextStartedActivity());
            dialog.dismiss();
            before = dialog;
        }
    }

    @Test
    public void aRefreshThatFailsByNetworkOrByACodeCanBePulledAgain() throws Exception {
        logIn("13700016004");
        api("/api/question/info/create", "{\"content\":\"问题1\",\"counselorId\":1,\"taxTypeIds\":[\"101\"]}");
        MyQuestionAcitvity screen = startFromMeTab(R.id.myquestionList, MyQuestionAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        failedRefreshesEnd(screen.findViewById(R.id.mSmartRefreshLayout), "/api/question/info/myList");
        // The failing refreshes leave the list with no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
