/*
 * Shows coupons in three tabs. A FragmentPagerAdapter creates one CouponListFragment per tab and
 * gives it a status of position + 1. setupWithViewPager builds the tab labels from getPageTitle.
 */
package com.pm.hsd.activity.My;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.fragment.My.CouponListFragment;

/**
 * 我的优惠券：按状态分页显示 CouponListFragment（1 未使用，2 已使用，3 已过期）
 */
public class CouponActivity extends BaseActivity {

    /**
     * The array order sets the status number: index 0 gives 1 (未使用), 1 gives 2 and 2 gives 3.
     * getCount also comes from its length, so adding a title adds a page.
     */
    private String[] mTabTitles = {"未使用", "已使用", "已过期"};

    @Override
    public int getResId() {
        return R.layout.frament_question_main;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_name_1)).setText("我的优惠券");
        ViewPager mviewPager = findViewById(R.id.tab_viewpager);
        TabLayout mtablayout = findViewById(R.id.tablayout);
        mviewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position. Each page's status is therefore set once, when that page's fragment is
                // created.
                CouponListFragment fragment = new CouponListFragment();
                fragment.setCouponstatus(position + 1);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }
        });
        // Runs after setAdapter so the tabs are built from the adapter's titles.
        mtablayout.setupWithViewPager(mviewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
