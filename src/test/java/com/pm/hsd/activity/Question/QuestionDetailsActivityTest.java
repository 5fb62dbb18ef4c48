/*
 * Robolectric tests of a question's detail screen, opened as a list tap opens it, with the row's
 * bean put under "questionInfo". The controller is kept in a field so a test can drive the screen
 * to destroy. question(id) builds the bean from the server's details answer. The answer unlocks in
 * steps on the "com.sw.login" broadcast: logged out, the gated taps open LoginDialog; logged in
 * without VIP, the VIP offer opens; with VIP, the counselor's answer shows. Other tests cover the
 * replies, collecting and uncollecting, asking the same counselor, and the asker's follow-up,
 * rating and closing.
 */
package com.pm.hsd.activity.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.view.GoingQuestionDialog;
import com.pm.hsd.view.LoginDialog;
import com.pm.hsd.view.SWStarBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** A question's detail: locked behind login and VIP, the answers, collecting, the asker's follow-up and closing. */
public class QuestionDetailsActivityTest extends AppTestCase {

    /**
     * Kept so a test can pause, stop and destroy the screen and then check that its receiver was
     * unregistered.
     */
    private ActivityController<QuestionDetailsActivity> controller;
    private QuestionDetailsActivity details;

    /** Opens the question as a tap on a list row does: the row's bean as "questionInfo". */
    private void open(AnswerRecommendBean.DataBean question) throws Exception {
        // The same intent shape as a list row's tap, so the screen goes down its normal path.
        controller = Robolectric.buildActivity(QuestionDetailsActivity.class,
                new Intent().putExtra("questionInfo", question)).setup();
        details = controller.get();
        waitForAnswers();
    }

    private AnswerRecommendBean.DataBean question(long id) throws Exception {
        // The "data" object of the details answer is mapped onto the same bean class that a list
        // row carries.
        return new Gson().fromJson(api("/api/question/info/details", "{\"id\":" + id + "}").get("data"),
                AnswerRecommendBean.DataBean.class);
    }

    private int shown(int id) {
        return details.findViewById(id).getVisibility();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id) throws Exception {
        details.findViewById(id).performClick();
        // The wait on a condition that already holds lets work posted by the click run before the
        // screen is read.
        waitFor(() -> true);
    }

    @Test
    public void theAnswerStaysLockedUntilLoginAndVipAndEachGateOpensItsDialog() throws Exception {
        open(question(6));
        assertEquals("刘总  提问", text(details.getWindow().getDecorView(), R.id.usertipContent));
        assertEquals("进项发票超过认证期限怎么办？", text(details.getWindow().getDecorView(), R.id.questionContent));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.mTagsView)).getAdapter().getItemCount());
        // Locked state: the locked notice is shown and the answer block is hidden.
        assertEquals(View.VISIBLE, shown(R.id.statusnoMore));
        assertEquals(View.GONE, shown(R.id.vipContentAnswer));

        RecyclerView pictures = details.findViewById(R.id.mReviewerImgRecyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // Previewing a picture is not gated. The dialog that opens is not the login dialog.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mReviewerImg).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Both the collect button and the VIP free-view button need a login.
        click(R.id.rightImagebtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.vipFreeSeeBtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // logged in (LoginDialog's broadcast), not VIP: still locked, the VIP offer opens
        logIn("13700002001");
        // The broadcast is what makes the screen re-check the user. Setting the login alone would
        // not refresh it.
        details.sendBroadcast(new Intent("com.sw.login"));
        waitForAnswers();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, shown(R.id.statusnoMore));
        assertEquals(View.GONE, shown(R.id.vipContentAnswer));
        click(R.id.vipFreeSeeBtn);
        // Logged in but not VIP, the free-view button opens a plain AlertDialog offering VIP.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // VIP (VipUtils' broadcast after a purchase): the counselor's answer shows
        SWUserInfo.getInstance().setVipStatus(true);
        details.sendBroadcast(new Intent("com.sw.login"));
        // VIP is set locally and then broadcast again, and the hidden answer becomes visible.
        waitFor(() -> shown(R.id.vipContentAnswer) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.statusnoMore));
        assertEquals("现行政策取消了认证期限，可以继续勾选抵扣。", text(details.getWindow().getDecorView(), R.id.ansquestionContent));

        // left by the system's back key: the page no longer takes the login broadcast
        details.onBackPressed();
        controller.pause().stop().destroy();
        // After back and destroy, the screen's receiver field is no longer among the receivers for
        // "com.sw.login".
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.sw.login"))
                .contains(details.broadcastReceiver));
    }

    @Test
    public void vipReaderSeesTheRepliesCollectsAndAsksTheSameCounselor() throws Exception {
        logIn("13700002003");
        SWUserInfo.getInstance().setVipStatus(true);
        open(question(2));
        waitFor(() -> shown(R.id.vipContentAnswer) == View.VISIBLE);
        assertEquals("企业所得税亏损可以向以后五个年度结转弥补。", text(details.getWindow().getDecorView(), R.id.ansquestionContent));
        RecyclerView replies = details.findViewById(R.id.mQuestionList);
        // Two replies: the follow-up at position 0, then the counselor's further answer at 1.
        assertEquals(2, replies.getAdapter().getItemCount());
        waitFor(() -> replies.findViewHolderForAdapterPosition(1) != null);
        View followUp = replies.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("追问:", text(followUp, R.id.tipContent));
        assertEquals("高新技术企业呢？", text(followUp, R.id.contentmsg));
        assertEquals("追答:", text(replies.findViewHolderForAdapterPosition(1).itemView, R.id.tipContent));
        // The reader is not the asker, so the asker's options are hidden.
        assertEquals(View.GONE, shown(R.id.answerOptionView));

        // Collect toggles on the server. The first tap adds question 2 and the second removes it.
        // The trailing comma in "\"id\":2," keeps ids such as 20 from matching.
        click(R.id.rightImagebtn);
        waitForAnswers();
        waitFor(() -> api("/api/collect/list", "{\"page\":1}").toString().contains("\"id\":2,"));
        click(R.id.rightImagebtn);
        waitForAnswers();
        waitFor(() -> !api("/api/collect/list", "{\"page\":1}").toString().contains("\"id\":2,"));

        click(R.id.submitQuestion);
        Intent ask = shadowOf(details).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), ask.getComponent().getClassName());
        // Asking from here passes the answering counselor, id 1, to the question form.
        assertEquals(1, ask.getExtras().getLong("counselorId"));

        // a question the server no longer has: its message
        open(new Gson().fromJson("{\"id\":999999,\"content\":\"?\"}", AnswerRecommendBean.DataBean.class));
        waitFor(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void askerFollowsUpThenRatesAndClosesTheQuestion() throws Exception {
        logIn("13800000003");
        SWUserInfo.getInstance().setVipStatus(true);
        AnswerRecommendBean.DataBean mine = null;
        // The test picks the last entry on page 1 of this user's questions that is still unsolved
        // and has replies.
        for (JsonElement e : api("/api/question/info/myList", "{\"page\":1}").getAsJsonArray("data")) {
            AnswerRecommendBean.DataBean q = new Gson().fromJson(e, AnswerRecommendBean.DataBean.class);
            if ("unsolved".equals(q.getBizStatus()) && q.getReplyCount() > 0) mine = q;
        }
        open(mine);
        // As the asker, the user sees the options block, and the ask-this-counselor button is
        // hidden.
        waitFor(() -> shown(R.id.answerOptionView) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.submitQuestion));
        assertEquals(View.VISIBLE, shown(R.id.answerOptionBtn));
        SWStarBar stars = details.findViewById(R.id.starBarView);
        // The star bar starts at five stars.
        assertEquals(5f, stars.getStarMark(), 0f);

        RecyclerView replies = details.findViewById(R.id.mQuestionList);
        int before = replies.getAdapter().getItemCount();
        click(R.id.onshowQuest);
        Dialog followUp = ShadowDialog.getLatestDialog();
        assertTrue(followUp instanceof GoingQuestionDialog);
        followUp.findViewById(R.id.btn_ok).performClick();
        // An empty follow-up is refused with a toast and the dialog stays open.
        assertEquals("请填写继续追问内容", ShadowToast.getTextOfLatestToast());
        ((EditText) followUp.findViewById(R.id.mEvaluateContent)).setText("那明年呢？");
        followUp.findViewById(R.id.btn_ok).performClick();
        // A saved follow-up adds one row to the replies and closes the dialog.
        waitFor(() -> replies.getAdapter().getItemCount() == before + 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(followUp.isShowing());

        // four stars (a touch on the fourth) go out as 8 of 10; the server keeps 4 of 5
        long now = SystemClock.uptimeMillis();
        // The touch is at 70% of the bar's width with y 5 and no meta state, and it reads as four
        // stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        assertEquals(4f, stars.getStarMark(), 0f);
        // a close the server refuses shows its failure, and the question can still be closed
        answerOnce("/api/question/info/resolved", "{\"code\":1,\"message\":\"x\"}");
        click(R.id.saveBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitForAnswers();
        // The refused close shows the save-failed toast, and the options stay visible so a retry
        // is possible.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(R.id.answerOptionBtn));
        click(R.id.saveBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog warns that no follow-up is possible after the close.
        assertEquals("关闭后将不能进行追问", text(confirm.getWindow().getDecorView(), R.id.pay_info));
        confirm.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shown(R.id.answerOptionBtn) == View.GONE);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject closed = api("/api/question/info/details", "{\"id\":" + mine.getId() + "}").getAsJsonObject("data");
        // The question is now solved with a rate of 4, matching the four stars.
        assertEquals("solved", closed.get("bizStatus").getAsString());
        assertEquals(4, closed.get("rate").getAsInt());
    }
}
