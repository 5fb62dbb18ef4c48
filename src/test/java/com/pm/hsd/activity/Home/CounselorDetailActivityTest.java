/*
 * Drives the counselor detail screen against the local server replacement, reached from the home
 * page through the banner or through the cover flow's centred card. The first test checks the
 * profile, the tags and the paged questions, including a failed load-more and a series of failed
 * refreshes. The second follows and unfollows after a login and reads the fan count back through a
 * login broadcast. The third checks that call, ask and book open a login dialog, then a VIP
 * dialog, and only with VIP start the dial, question and appointment screens.
 */
package com.pm.hsd.activity.Home;

import static com.pm.hsd.fragment.HomeFragmentTest.next;
import static com.pm.hsd.fragment.HomeFragmentTest.startHome;
import static com.pm.hsd.fragment.HomeFragmentTest.tap;
import static com.pm.hsd.fragment.HomeFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.activity.Question.QuestionActivity;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.view.LoginDialog;
import com.pm.hsd.view.SWStarBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A counselor tapped on the home page; profile, questions, follow, and the gated call/ask/book. */
public class CounselorDetailActivityTest extends AppTestCase {

    @Test
    public void bannerCounselorShowsProfileAndPagedQuestions() throws Exception {
        HomeActivity home = startHome();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.mBanner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0));
        CounselorDetailActivity detail = open(next(home, CounselorDetailActivity.class));
        // the banner hands on no position nor introduction: they come with the counselor's detail
        assertEquals("高级税务师", text(detail, R.id.postionlable));
        assertEquals("从事建筑业税务筹划十五年，擅长增值税与企业所得税申报。", text(detail, R.id.answerContent));
        assertEquals("李明", text(detail, R.id.nameLable));
        assertEquals("北京市朝阳区", text(detail, R.id.addressView));
        assertEquals(5f, ((SWStarBar) detail.findViewById(R.id.starBarView)).getStarMark(), 0);
        assertTrue(text(detail, R.id.questionSummary).startsWith("回答9 | 粉丝"));
        RecyclerView tags = detail.findViewById(R.id.mTagsRecyclerView);
        assertNotNull(withText(tags, "增值税"));
        assertNotNull(withText(tags, "企业所得税"));

        RecyclerView questions = detail.findViewById(R.id.mRecyclerView);
        // The first page holds ten questions, so a count above 10 later shows that a second page
        // was appended.
        assertEquals(10, questions.getAdapter().getItemCount());
        // a load-more that fails (no network) can be asked again, for the same page
        View scroll = detail.findViewById(R.id.myNestScrollView);
        // Only the next request to the list path fails, and the scroll to the bottom below is what
        // sends it.
        answerOnce("/api/question/info/list", null);
        scroll.scrollTo(0, 10000);
        waitForAnswers();
        // Going back to the top and then down to the bottom again gives load-more a fresh trigger.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 10000);
        waitFor(() -> questions.getAdapter().getItemCount() > 10);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relatv_change).getVisibility());

        // a refresh that fails, by network or by a non-zero code, can be pulled again: page 1 alone
        scroll.scrollTo(0, 0);
        View refresh = detail.findViewById(R.id.mSmartRefreshLayout);
        // The three pulls answer page 1 with no network, then code 1, then an empty list; only the
        // empty answer clears the list, hence the 0 below.
        failedRefreshesEnd(refresh, "/api/question/info/list");
        assertEquals(0, questions.getAdapter().getItemCount());
        // A fourth pull reaches the server again and brings back the first ten.
        pull(refresh);
        waitFor(() -> questions.getAdapter().getItemCount() == 10);

        tap(questions.getChildAt(0));
        AnswerRecommendBean.DataBean question = (AnswerRecommendBean.DataBean) next(detail, QuestionDetailsActivity.class)
                .getSerializableExtra("questionInfo");
        assertEquals(1, question.getCounselorId());
    }

    @Test
    public void followNeedsLoginThenFollowsAndUnfollows() throws Exception {
        CounselorDetailActivity detail = openCentredCounselor();
        String before = text(detail, R.id.questionSummary);
        // Logged out, the follow button opens the login dialog and its label stays as it was.
        assertTrue(gate(detail.findViewById(R.id.focusButton)) instanceof LoginDialog);
        assertEquals("+ 关注", text(detail, R.id.focusButton));

        // A number outside the seed users, so the server makes a fresh user who follows no one
        // yet.
        logIn("13700001011");
        tap(detail.findViewById(R.id.focusButton));
        assertEquals("已关注", text(detail, R.id.focusButton1));
        // the detail asked again (as after a login) shows the follow the server has kept
        String fans = before.substring(before.indexOf("粉丝") + 2);
        String after = before.replace("粉丝" + fans, "粉丝" + (Integer.parseInt(fans) + 1));
        refresh(detail);
        assertEquals(after, text(detail, R.id.questionSummary));
        assertEquals("已关注", text(detail, R.id.focusButton));

        tap(detail.findViewById(R.id.focusButton1));
        assertEquals("+ 关注", text(detail, R.id.focusButton));
        refresh(detail);
        assertEquals(before, text(detail, R.id.questionSummary));
        assertEquals("+ 关注", text(detail, R.id.focusButton1));
    }

    @Test
    public void callAskAndBookWaitBehindLoginAndVip() throws Exception {
        CounselorDetailActivity detail = openCentredCounselor();
        assertTrue(gate(detail.findViewById(R.id.phoneBtn)) instanceof LoginDialog);

        logIn("13700001012");
        for (int button : new int[]{R.id.phoneBtn, R.id.onlineQuestionBtn, R.id.onlinemakebtn_s}) {
            Dialog vip = gate(detail.findViewById(button));
            assertTrue(vip instanceof AlertDialog);
            vip.dismiss();
        }
        // None of the gated taps started a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        SWUserInfo.getInstance().setVipStatus(true);
        tap(detail.findViewById(R.id.phoneBtn_s));
        // The dial screen is started later, not during the tap, so the main looper runs until it
        // is queued.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        tap(detail.findViewById(R.id.onlineQuestionBtn_s));
        // A missing extra would read as the default 0; 2 is the id of the centred counselor.
        assertEquals(2, next(detail, QuestionActivity.class).getLongExtra("counselorId", 0));
        tap(detail.findViewById(R.id.onlinemakebtn));
        assertEquals(2, next(detail, MakeAppointmentActivity.class).getLongExtra("counselorId", 0));
    }

    /** The cover flow's centred counselor (张华, id 2) tapped on the home page. */
    static CounselorDetailActivity openCentredCounselor() throws Exception {
        HomeActivity home = startHome();
        RecyclerView flow = home.findViewById(R.id.rv_list);
        waitFor(() -> flow.getChildCount() > 0);
        // The flow's last attached child is the card that gets tapped.
        tap(flow.getChildAt(flow.getChildCount() - 1));
        return open(next(home, CounselorDetailActivity.class));
    }

    /** The detail screen, once its counselor and its first questions have come. */
    private static CounselorDetailActivity open(Intent intent) throws Exception {
        CounselorDetailActivity detail = Robolectric.buildActivity(CounselorDetailActivity.class, intent).setup().get();
        RecyclerView questions = detail.findViewById(R.id.mRecyclerView);
        // The position label is filled from the counselor's answer and the list from the
        // questions' answer, so both are waited for before any further requests.
        waitFor(() -> text(detail, R.id.postionlable).length() > 0 && questions.getAdapter().getItemCount() > 0);
        waitForAnswers();
        return detail;
    }

    /**
     * Once the tap's follow or unfollow has been answered (the server keeps it), "com.sw.login"
     * (sent by every login) asks for the counselor again; its answer is shown.
     */
    private static void refresh(CounselorDetailActivity detail) throws Exception {
        // Waits for the follow or unfollow to be stored on the server first; asking again before
        // that could show the old count.
        waitForAnswers();
        detail.sendBroadcast(new Intent("com.sw.login"));
        waitForAnswers();
    }

    /** The dialog a tap opens. */
    private static Dialog gate(View button) throws Exception {
        // The reset makes getLatestDialog return null when the tap opens nothing, instead of a
        // dialog from an earlier tap.
        ShadowDialog.reset();
        tap(button);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(CounselorDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
