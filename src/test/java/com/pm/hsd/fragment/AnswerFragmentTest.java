/*
 * Drives the Q&A tab of HomeActivity against the server and compares each list row with the
 * content field of the matching api answer. openQaTab builds the activity, and selectQaTab reaches
 * a list through the bottom radio button, the mAnswerFragment fragment, the TabLayout and the
 * ViewPager page. Both keep the controller, activity and pager in fields that the tests and
 * listPage read afterwards. Rows are read by scrolling to a position and waiting for its holder,
 * because only rows that are laid out have one.
 */
package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.bean.AnswerRecommendBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Q&A tab: newest and ranked questions, paged; a tap opens the question. */
public class AnswerFragmentTest extends AppTestCase {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private ViewPager pager;

    private RecyclerView openQaTab(int tab) throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return selectQaTab(tab);
    }

    private RecyclerView selectQaTab(int tab) throws Exception {
        // Read from the controller each time, so after recreate the new activity is searched and
        // not the destroyed one.
        home = controller.get();
        ((RadioButton) home.findViewById(R.id.rd_finance)).performClick();
        waitFor(() -> true);
        View page = home.getSupportFragmentManager().findFragmentByTag("mAnswerFragment").getView();
        pager = page.findViewById(R.id.tab_viewpager);
        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Both pager pages must be attached before the tab's page fragment is looked up by its
        // tag.
        waitFor(() -> pager.getChildCount() == 2);
        RecyclerView list = listPage(tab).findViewById(R.id.mRecyclerView);
        // An empty list means the first page has not arrived yet; waitForAnswers then lets any
        // still-open request finish.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        waitForAnswers();
        return list;
    }

    /** The page of a tab: FragmentPagerAdapter tags it with the pager's id and the position. */
    private View listPage(int tab) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":" + tab).getView();
    }

    private static String row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // Scrolling only requests layout; the holder exists once the row has been laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.answerContent)).getText().toString();
    }

    private static void assertRows(JsonArray expected, RecyclerView list, int from) throws Exception {
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getAsJsonObject().get("content").getAsString(), row(list, from + i));
        }
    }

    @Test
    public void rankedTabListsTheServersRankingAndATapOpensThatQuestion() throws Exception {
        RecyclerView ranked = openQaTab(1);
        assertEquals("问题排行", pager.getAdapter().getPageTitle(1));
        JsonArray expected = api("/api/question/info/list", "{\"page\":1,\"counselorId\":0}").getAsJsonArray("data");
        assertEquals(10, ranked.getAdapter().getItemCount());
        assertRows(expected, ranked, 0);

        ranked.scrollToPosition(0);
        waitFor(() -> ranked.findViewHolderForAdapterPosition(0) != null);
        ranked.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), next.getComponent().getClassName());
        AnswerRecommendBean.DataBean tapped = (AnswerRecommendBean.DataBean) next.getSerializableExtra("questionInfo");
        JsonObject first = expected.get(0).getAsJsonObject();
        assertEquals(first.get("id").getAsLong(), tapped.getId());
        // The passed bean counts the tap as one more view than the server listed: 41 listed gives
        // 42.
        assertEquals(first.get("pageview").getAsInt() + 1, tapped.getPageview());
    }

    @Test
    public void newestTabLoadsTheNextPageAtItsEndAndStartsOverOnPullDown() throws Exception {
        RecyclerView newest = openQaTab(0);
        assertEquals("问题动态", pager.getAdapter().getPageTitle(0));
        assertRows(api("/api/question/info/newList", "{\"page\":1}").getAsJsonArray("data"), newest, 0);

        JsonArray second = api("/api/question/info/newList", "{\"page\":2}").getAsJsonArray("data");
        // A very long scroll reaches the end of the 10 first-page rows, which asks for page 2; its
        // rows must be appended from position 10 onward.
        newest.scrollBy(0, 100000);
        waitFor(() -> newest.getAdapter().getItemCount() == 10 + second.size());
        assertRows(second, newest, 10);

        newest.scrollToPosition(0);
        // The list is brought to its very top and open requests are allowed to finish before the
        // pull, so the count of 10 afterward comes from the refresh alone.
        waitFor(() -> !newest.canScrollVertically(-1));
        waitForAnswers();
        pull(listPage(0).findViewById(R.id.mSmartRefreshLayout));
        // The refresh replaces the 10 rows plus page 2 with page 1 only.
        waitFor(() -> newest.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aFailedRefreshEndsAndAnAnswerAfterTheScreenWentIsDropped() throws Exception {
        openQaTab(0);
        View refresh = listPage(0).findViewById(R.id.mSmartRefreshLayout);
        failedRefreshesEnd(refresh, "/api/question/info/newList");
        assertEquals(View.VISIBLE, listPage(0).findViewById(R.id.mNoData).getVisibility());

        pull(refresh);
        // The pull's request is still open when the activity is destroyed; waitForAnswers then
        // lets its answer arrive with no screen left to show it.
        controller.pause().stop().destroy();
        waitForAnswers();
    }

    @Test
    public void bothTabsKeepTheirListsWhenTheScreenIsMadeAgain() throws Exception {
        openQaTab(0);
        // recreate gives the controller a new activity; each tab must then show the same server
        // page again.
        controller.recreate();
        assertRows(api("/api/question/info/newList", "{\"page\":1}").getAsJsonArray("data"), selectQaTab(0), 0);
        assertRows(api("/api/question/info/list", "{\"page\":1,\"counselorId\":0}").getAsJsonArray("data"), selectQaTab(1), 0);
    }
}
