/*
 * Follows the home screen's category buttons into ClassIfyListActivity and ClassifyActivity. It
 * checks the extras they start with, the counselors each list shows, paging and pull-to-refresh,
 * and the detail screen a tapped row opens. The startHome, tap, next and withText helpers come
 * from HomeFragmentTest; here next yields the started Intent, and each test builds its own
 * activity from it. loaded reaches a list through the ViewPager's current page, and names reads
 * each laid-out row.
 */
package com.pm.hsd.fragment;

import static com.pm.hsd.fragment.HomeFragmentTest.next;
import static com.pm.hsd.fragment.HomeFragmentTest.startHome;
import static com.pm.hsd.fragment.HomeFragmentTest.tap;
import static com.pm.hsd.fragment.HomeFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.Home.ClassIfyListActivity;
import com.pm.hsd.activity.Home.ClassifyActivity;
import com.pm.hsd.activity.Home.CounselorDetailActivity;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.bean.DernRecommendBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** bt1-bt4 open the counselors of an industry, bt5 every tax category and its counselors. */
public class HomeCategoriesTest extends AppTestCase {

    @Test
    public void industryButtonOpensItsTabWithPagedCounselors() throws Exception {
        HomeActivity home = startHome();
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4};
        Intent[] intents = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // Each industry button starts the list with its position in the row as an int typeId,
            // 1 to 4.
            tap(home.findViewById(buttons[i]));
            intents[i] = next(home, ClassIfyListActivity.class);
            assertEquals(i + 1, intents[i].getIntExtra("typeId", 0));
        }
        // The third button's intent, typeId 3, opens with the matching tab already selected.
        ClassIfyListActivity list = Robolectric.buildActivity(ClassIfyListActivity.class, intents[2]).setup().get();
        ViewPager pager = list.findViewById(R.id.tab_viewpager);
        TabLayout tabs = list.findViewById(R.id.tablayout);
        assertEquals("住宿和餐饮业", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("[冯雪, 陈晨]", names(loaded(pager)).toString());

        tabs.getTabAt(0).select();
        RecyclerView building = loaded(pager);
        // A first page holds 10 rows; scrolling to the last one asks for page 2, which adds one
        // row for 11 in all.
        assertEquals(10, building.getAdapter().getItemCount());
        building.scrollToPosition(9);
        waitFor(() -> building.getAdapter().getItemCount() == 11);
        building.scrollToPosition(10);
        waitFor(() -> withText(building, "秦川") != null);

        // the last row in view asked for page 3: its (empty) answer comes before the pull
        building.scrollToPosition(0);
        waitForAnswers();
        pull((View) building.getParent());
        // The pull starts over at page 1, back to 10 rows.
        waitFor(() -> building.getAdapter().getItemCount() == 10);

        tap(building.getChildAt(1));
        DernRecommendBean.DataBean counselor = (DernRecommendBean.DataBean) next(list, CounselorDetailActivity.class)
                .getSerializableExtra("userInfo");
        assertEquals("张华", counselor.getName());
        // Row 1 is the second laid-out child; its bean goes to the detail screen as userInfo.
        assertEquals(2, counselor.getCounselorId());
    }

    @Test
    public void categoryTagOpensTheCounselorsOfThatTaxType() throws Exception {
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.bt5));
        ClassifyActivity all = Robolectric.buildActivity(ClassifyActivity.class, next(home, ClassifyActivity.class)).setup().get();
        RecyclerView categories = all.findViewById(R.id.mclassifyList);
        waitFor(() -> categories.getChildCount() > 0);
        for (String industry : new String[]{"建筑业", "金融业", "住宿和餐饮业", "房地产业"}) {
            assertNotNull(industry, withText(categories, industry));
        }
        // the third section's 消费税 (only 住宿和餐饮业 has it)
        tap(withText(categories, "消费税"));
        Intent intent = next(all, ClassIfyListActivity.class);
        // Tax tags pass typeId as a String, unlike the int the industry buttons pass.
        assertEquals("108", intent.getStringExtra("typeId"));

        ClassIfyListActivity list = Robolectric.buildActivity(ClassIfyListActivity.class, intent).setup().get();
        assertEquals("住宿和餐饮业.消费税", ((TextView) list.findViewById(R.id.title_name_1)).getText().toString());
        // A single tax type shows no tabs, and the title joins the industry and the tax with a
        // dot.
        assertEquals(View.GONE, list.findViewById(R.id.tablayout).getVisibility());
        assertEquals("[冯雪]", names(loaded((ViewPager) list.findViewById(R.id.tab_viewpager))).toString());
    }

    @Test
    public void aFailedRefreshEndsAndAnAnswerAfterTheScreenWentIsDropped() throws Exception {
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.bt1));
        ActivityController<ClassIfyListActivity> controller =
                Robolectric.buildActivity(ClassIfyListActivity.class, next(home, ClassIfyListActivity.class)).setup();
        ViewPager pager = controller.get().findViewById(R.id.tab_viewpager);
        // The refresh layout is the list's parent; open requests finish before the failing
        // refreshes begin.
        View refresh = (View) loaded(pager).getParent();
        waitForAnswers();
        failedRefreshesEnd(refresh, "/api/counselor/info/getListByIndustryId");
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.mNoData).getVisibility());

        pull(refresh);
        // Destroyed while the pull's request is open, so its answer arrives with no screen left.
        controller.pause().stop().destroy();
        waitForAnswers();
    }

    /** The list of the pager's current page, once its first answer has come. */
    private static RecyclerView loaded(ViewPager pager) throws Exception {
        waitFor(() -> pager.getCurrentItem() >= 0);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Children appear once the first answer is bound.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static List<String> names(RecyclerView list) throws Exception {
        // Lets layout run first; only the rows laid out as children are read, not the adapter's
        // full count.
        waitFor(() -> true);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameView)).getText().toString());
        }
        return names;
    }
}
