/*
 * Opens the coupon screen from the me tab and checks each pager tab against a seeded user's
 * coupons. It then checks that a failed refresh ends with the empty view, and that an answer
 * arriving after the screen is destroyed causes no failure. The page helper finds a tab's view by
 * the status its fragment was given, since pager fragments create their views lazily.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.fragment.My.CouponListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The me tab's mcoupon opens the coupons: 未使用, 已使用, 已过期 (status 1, 2, 3). */
public class CouponActivityTest extends MeTabTestCase {

    @Test
    public void eachTabShowsTheCouponsOfItsState() throws Exception {
        logIn("13700004005");
        CouponActivity screen = startFromMeTab(R.id.mcoupon, CouponActivity.class);
        ViewPager pager = screen.findViewById(R.id.tab_viewpager);
        // There is one entry per tab, in status order. null marks a tab that must show the empty
        // view, which here is the used coupons.
        String[][] shown = {{"新人立减券", "10"}, null, {"会员续费券", "5"}};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab, false);
            // Tab index 0 to 2 maps to status 1 to 3.
            View page = page(screen, tab + 1);
            RecyclerView list = page.findViewById(R.id.mRecyclerView);
            if (shown[tab] == null) {
                waitFor(() -> page.findViewById(R.id.mNoData).getVisibility() == View.VISIBLE);
                assertEquals(0, list.getAdapter().getItemCount());
            } else {
                waitFor(() -> list.getAdapter().getItemCount() == 1);
                View coupon = row(list, 0);
                assertEquals(shown[tab][0], ((TextView) coupon.findViewById(R.id.couponName)).getText().toString());
                assertEquals(shown[tab][1], ((TextView) coupon.findViewById(R.id.couponPrice)).getText().toString());
            }
        }
    }

    @Test
    public void aFailedRefreshEndsAndAnAnswerAfterTheScreenWentIsDropped() throws Exception {
        logIn("13700004005");
        // The screen is built directly rather than from the me tab; the logged-in user is enough
        // for the list.
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class).setup();
        View page = page(controller.get(), 1);
        waitForAnswers();
        View refresh = page.findViewById(R.id.mSmartRefreshLayout);
        failedRefreshesEnd(refresh, "/api/user/coupon/list");
        assertEquals(View.VISIBLE, page.findViewById(R.id.mNoData).getVisibility());

        // A refresh is started and the activity destroyed before its answer is awaited. The test
        // passes if the late answer is handled without an error.
        pull(refresh);
        controller.pause().stop().destroy();
        waitForAnswers();
    }

    private static View page(CouponActivity screen, int status) throws Exception {
        // A one-element array lets the lambda store its result. Every fragment is cast to
        // CouponListFragment, and a match counts only once its view exists.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (((CouponListFragment) f).getCouponstatus() == status && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }
}
