/*
 * Checks the notice list reached from the me tab. Notices raised by question creation are paged,
 * the welcome notice opens nothing, and a question's notice opens that question's detail. A
 * failing refresh empties the list.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.bean.AnswerRecommendBean;

import org.junit.Test;

/** The me tab's mMessageItem opens the notices, paged; a question's notice opens it. */
public class MyMessageAcitvityTest extends MeTabTestCase {

    @Test
    public void noticesArePagedAndAQuestionsNoticeOpensTheQuestion() throws Exception {
        logIn("13700004004");
        // Nine new questions plus the two notices a fresh user already has, as the second test
        // shows, give eleven: a first page of ten and one more.
        for (int i = 1; i <= 9; i++) {
            api("/api/question/info/create", "{\"content\":\"消息问题" + i + "\",\"counselorId\":2,\"taxTypeIds\":[\"104\"]}");
        }
        MyMessageAcitvity screen = startFromMeTab(R.id.mMessageItem, MyMessageAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(list, 11);
        // the welcome notice carries no question: a tap opens nothing
        assertEquals("欢迎使用汇税答", ((TextView) row(list, 10).findViewById(R.id.titleContent)).getText().toString());
        // The oldest notice is last and carries no question, so its tap starts nothing. Row 0 is
        // the newest, from the ninth question.
        row(list, 10).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        row(list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("消息问题9", ((AnswerRecommendBean.DataBean) next.getSerializableExtra("questionInfo")).getContent());
    }

    @Test
    public void aRefreshThatFailsByNetworkOrByACodeCanBePulledAgain() throws Exception {
        logIn("13700016003");
        MyMessageAcitvity screen = startFromMeTab(R.id.mMessageItem, MyMessageAcitvity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // A user who created no questions still has two notices, which is the base count the first
        // test adds to.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        failedRefreshesEnd(screen.findViewById(R.id.mSmartRefreshLayout), "/api/im/message/noticeList");
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
