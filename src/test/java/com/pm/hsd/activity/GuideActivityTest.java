/*
 * Starts the app from its launch intent and pages through the three-page guide, taking a picture
 * of each page. It taps enter and checks that the guide finishes, stores isFirstLogin in "sp" and
 * starts HomeActivity. On the home screen it taps the five tabs in two rounds, checking each time
 * that exactly one page fragment is visible and that it has the expected class. Only the first
 * round waits for network answers and takes pictures; the second checks that going back to tabs
 * already made shows them again.
 */
package com.pm.hsd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.fragment.AnswerFragment;
import com.pm.hsd.fragment.CalculatorFragment;
import com.pm.hsd.fragment.HomeFragment;
import com.pm.hsd.fragment.MyFragment;
import com.pm.hsd.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The launcher's guide, the enter button, the five tabs; a picture of each screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideActivityTest extends AppTestCase {

    @Test
    public void guideEntersHomeAndEachTabShowsItsPage() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pm.hsd");
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // A condition that is always true just idles the main looper once, so the page change
            // is drawn before the picture is taken.
            waitFor(() -> true);
            picture(guide.getWindow().getDecorView(), "guide_" + (page + 1));
        }
        guide.findViewById(R.id.tv_guide_enter).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(guide.getSharedPreferences("sp", 0).getBoolean("isFirstLogin", false));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        int[] tabs = {R.id.rd_home, R.id.rd_educationadmin, R.id.rd_calculator, R.id.rd_finance, R.id.rd_me};
        Class<?>[] pages = {HomeFragment.class, NewsFragment.class, CalculatorFragment.class, AnswerFragment.class, MyFragment.class};
        String[] names = {"home", "news", "calculator", "answer", "me"};
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                ((RadioButton) home.findViewById(tabs[i])).performClick();
                waitFor(() -> true);
                Fragment shown = visible(home);
                assertEquals(pages[i], shown.getClass());
                if (round == 0) {
                    // The first visit to a tab loads its data; the picture waits until those
                    // requests and any requests they start have been answered.
                    waitForAnswers();
                    picture(home.getWindow().getDecorView(), "tab_" + names[i]);
                }
            }
        }
    }

    private static Fragment visible(Activity activity) {
        Fragment shown = null;
        for (Fragment f : ((HomeActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mViewPager && !f.isHidden()) {
                // A second fragment that is not hidden in the pager's container fails here, so
                // switching tabs must hide the page that was shown before.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
