package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.Home.CounselorDetailActivity;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.activity.News.NewsDetailsActivity;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.bean.DernRecommendBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home page's banner, cover flow, news and answers, and where their taps lead. */
public class HomeFragmentTest extends AppTestCase {

    @Test
    public void homeShowsItsFourBlocksAndEachTapOpensItsDetail() throws Exception {
        HomeActivity home = startHome();
        RecyclerView flow = home.findViewById(R.id.rv_list);
        RecyclerView news = home.findViewById(R.id.mIndustryDynamicView);
        RecyclerView answers = home.findViewById(R.id.mAnswerRecommendView);
        waitFor(() -> flow.getChildCount() > 0 && news.getChildCount() > 0 && answers.getChildCount() > 0);

        // banner: top counselors, titled name and tax types; a tap hands the counselor on
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.mBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertNotNull(withText(home.findViewById(R.id.mBanner), "李明 增值税、企业所得税"));
        banner.getChildAt(0).performClick();
        DernRecommendBean.DataBean top = (DernRecommendBean.DataBean) next(home, CounselorDetailActivity.class)
                .getSerializableExtra("userInfo");
        assertEquals(1, top.getCounselorId());
        assertEquals("李明", top.getName());

        // cover flow: recommended counselors, the second one centred
        assertEquals(6, flow.getAdapter().getItemCount());
        View centred = flow.getChildAt(flow.getChildCount() - 1);
        assertEquals("张华", ((TextView) centred.findViewById(R.id.mDrenName)).getText().toString());
        tap(centred);
        DernRecommendBean.DataBean picked = (DernRecommendBean.DataBean) next(home, CounselorDetailActivity.class)
                .getSerializableExtra("userInfo");
        assertEquals(2, picked.getCounselorId());
        assertEquals("专注工程项目核算与印花税合规。", picked.getIntroduction());

        // news: the newest three only; a tap counts the view and opens that news
        assertEquals(3, news.getAdapter().getItemCount());
        TextView title = news.getChildAt(1).findViewById(R.id.industryTitle);
        assertEquals("契税减免政策的适用情形", title.getText().toString());
        int views = Integer.parseInt(((TextView) news.getChildAt(1).findViewById(R.id.reviewCount)).getText().toString().replace("阅读", ""));
        tap(title);
        Intent newsIntent = next(home, NewsDetailsActivity.class);
        assertEquals(11, newsIntent.getLongExtra("newsId", 0));
        assertEquals("契税减免政策的适用情形", newsIntent.getStringExtra("title"));
        assertEquals(views + 1, newsIntent.getIntExtra("viewCount", 0));

        // answers: the first three recommended questions; a tap opens that question
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("年终奖可以单独计税吗？", ((TextView) answers.getChildAt(0).findViewById(R.id.answerContent)).getText().toString());
        tap(answers.getChildAt(2));
        AnswerRecommendBean.DataBean question = (AnswerRecommendBean.DataBean) next(home, QuestionDetailsActivity.class)
                .getSerializableExtra("questionInfo");
        assertEquals(1, question.getId());
    }

    @Test
    public void recommendedCounselorsWithoutDataLeaveTheCoverFlowEmpty() throws Exception {
        answerOnce("/api/counselor/info/getByRecommend", "{\"code\":0,\"message\":\"成功\"}");
        HomeActivity home = startHome();
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** HomeActivity from its start, its update dialog out of the way. */
    public static HomeActivity startHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        waitForAnswers();
        return home;
    }

    /** A click, then a turn of the main loop (ButterKnife takes one click per turn). */
    public static void tap(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    /** The screen the activity started last, which must be of that class. */
    public static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The TextView under root showing that text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
