/*
 * Drives the news tab inside a real HomeActivity. openNewsTab starts the activity, switches to the
 * tab and waits until the list's first page and any outstanding server answers have arrived. The
 * first test follows a row and a carousel page to NewsDetailsActivity and checks its title, time,
 * incremented view count and inline images. The second checks paging on scroll, the reset on
 * pull-to-refresh and the empty view. The third checks failed refreshes and an answer that arrives
 * after the activity is destroyed. The controller, home and news fields are set by openNewsTab and
 * used by each test's later steps.
 */
package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.activity.News.NewsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The news tab: carousel of recommended news, paged list, the details screen. */
public class NewsFragmentTest extends AppTestCase {

    /**
     * Kept so the third test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private NewsFragment news;

    private RecyclerView openNewsTab() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ((RadioButton) home.findViewById(R.id.rd_educationadmin)).performClick();
        // One main-loop turn lets the tab switch take effect before the fragment is looked up by
        // its tag.
        waitFor(() -> true);
        news = (NewsFragment) home.getSupportFragmentManager().findFragmentByTag("mNewsFragment");
        RecyclerView list = news.getView().findViewById(R.id.mRecyclerView);
        // The list fills asynchronously. waitForAnswers then drains any request still outstanding
        // before the test starts asserting.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        waitForAnswers();
        return list;
    }

    /**
     * Plain text has no spans, so an empty array is returned. Otherwise every ImageSpan over the
     * whole text is returned.
     */
    private static ImageSpan[] images(TextView content) {
        if (!(content.getText() instanceof Spanned)) return new ImageSpan[0];
        return ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, and the wait covers the layout pass.
     */
    private static String title(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.industryTitle)).getText().toString();
    }

    @Test
    public void newsTabListsNewestNewsAndOpensTheirDetailsWithPictures() throws Exception {
        RecyclerView list = openNewsTab();
        // A freshly opened tab holds only the first page, ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("企业所得税季度预缴申报提醒", title(list, 0));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String views = ((TextView) row.findViewById(R.id.reviewCount)).getText().toString();
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the captured intent is
        // replayed into a new details activity.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get();
        assertEquals("企业所得税季度预缴申报提醒", ((TextView) details.findViewById(R.id.newsTitle)).getText().toString());
        assertEquals("2024-07-10 08:30:00", ((TextView) details.findViewById(R.id.newTime)).getText().toString());
        // the tap counts one more view, and the details screen shows that count
        assertEquals((Integer.parseInt(views.replace("阅读", "")) + 1) + "阅读",
                ((TextView) details.findViewById(R.id.viewCount)).getText().toString());
        TextView content = details.findViewById(R.id.contentLable);
        // the HTML arrives, then its relative <img> is fetched from IMG_IP and drawn at its size
        waitFor(() -> images(content).length == 1 && images(content)[0].getDrawable().getBounds().width() == 320);
        assertTrue(content.getText().toString().contains("请于季度终了之日起15日内完成企业所得税预缴申报"));

        // an article whose second picture has not come (yet): a placeholder there, not the first picture
        answerOnce("/api/news/info/content", "{\"code\":0,\"data\":{\"content\":"
                + "\"<p><img src=\\\"seed/news3.png\\\"/><img src=\\\"seed/news9.png\\\"/></p>\"}}");
        // The one-off answer queued above serves the content request of this second details screen
        // built from the same intent. The first image must be drawn at width 320, and the second
        // must be a separate drawable.
        TextView two = Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get().findViewById(R.id.contentLable);
        waitFor(() -> images(two).length == 2 && images(two)[0].getDrawable().getBounds().width() == 320);
        assertNotSame(images(two)[0].getDrawable(), images(two)[1].getDrawable());

        // the carousel shows the recommended news; a tap opens the one shown
        ViewPager carousel = (ViewPager) ((ViewGroup) news.getView().findViewById(R.id.mBanner)).getChildAt(0);
        // The banner gets its adapter only once its own data is back, so both the adapter and a
        // first child are awaited.
        waitFor(() -> carousel.getAdapter() != null && carousel.getChildCount() > 0);
        assertEquals(3, carousel.getAdapter().getCount());
        carousel.getChildAt(0).performClick();
        Bundle extras = shadowOf(home).getNextStartedActivity().getExtras();
        // The first carousel page carries news id 3 and its title in the intent extras.
        assertEquals(3, extras.getLong("newsId"));
        assertEquals("2023年度个人所得税综合所得汇算清缴开始", extras.getString("title"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingDownStartsOver() throws Exception {
        RecyclerView list = openNewsTab();
        // Scrolling far past the end reaches the last row, which loads the next page: 10 rows plus
        // 2 more gives 12.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("关于小规模纳税人减免增值税政策的公告", title(list, 11));

        // The pull is only taken at the top, so the list is returned to position 0 and outstanding
        // loads are drained first.
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        waitForAnswers();
        pull(news.getView().findViewById(R.id.mSmartRefreshLayout));
        // A refresh replaces the 12 rows with a fresh first page of 10 instead of appending to
        // them.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // a first page without news shows the empty view instead of the list
        news.onIndustryDynamicSuccess("{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        // The empty answer was handed straight to the success callback, with no network involved,
        // and must swap the list for the empty view.
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.mNoData).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedRefreshEndsAndAnAnswerAfterTheScreenWentIsDropped() throws Exception {
        openNewsTab();
        View refresh = news.getView().findViewById(R.id.mSmartRefreshLayout);
        // After failed refreshes of the list endpoint, the empty view must be showing.
        failedRefreshesEnd(refresh, "/api/news/info/list");
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.mNoData).getVisibility());

        // A refresh is started and the activity is destroyed before its answer is handled.
        // waitForAnswers then lets that answer arrive, and the test passes as long as nothing
        // throws.
        pull(refresh);
        controller.pause().stop().destroy();
        waitForAnswers();
    }
}
