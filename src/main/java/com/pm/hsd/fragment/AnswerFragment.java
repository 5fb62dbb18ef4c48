/*
 * Question-and-answer tab screen. initView sets the title, hides the back button and builds two
 * QuestionListFragment pages, one with setDsync(true) and one with setDsync(false), shown in a
 * ViewPager whose tabs come from a TabLayout. The adapter reads fragmentList and mTabTitles at the
 * same index, so the two lists must stay the same length and order.
 */
package com.pm.hsd.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.fragment.Answer.QuestionListFragment;
import com.pm.hsd.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 问答
 */

public class AnswerFragment extends BaseFragment {
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tab_viewpager)
    ViewPager mviewPager;
    @BindView(R.id.tablayout)
    TabLayout mtablayout;
    private List<QuestionListFragment> fragmentList = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();

    @Override
    public void initView(View view) {
        back.setVisibility(View.GONE);
        titleName.setText("快问快答");
        mTabTitles.add("问题动态");
        mTabTitles.add("问题排行");

        // Index 0 pairs with the title 问题动态 and gets setDsync(true); index 1 pairs with 问题排行 and
        // gets false.
        fragmentList.add(createQuestionListFragment(true));
        fragmentList.add(createQuestionListFragment(false));


        // Uses the manager from getFragmentManager, not the child fragment manager.
        MyViewPagerAdapter myViewPagerAdapter =
                new MyViewPagerAdapter(getFragmentManager());

        mviewPager.setAdapter(myViewPagerAdapter);//设置ViewPager的管理器
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        mtablayout.setupWithViewPager(mviewPager);//关联TabLayout和ViewPager
        mtablayout.setTabMode(TabLayout.MODE_FIXED);
        // The indicator adjustment is queued with post, so it runs after this method returns and
        // the tab views are in place.
        mtablayout.post(new Runnable() {
            @Override
            public void run() {
                SPUtil.setIndicator(mtablayout,30,30);
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    protected int setLayoutId() {
        return R.layout.frament_question_main;
    }

    @Override
    public void setListener() {

    }

    final class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public QuestionListFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragmentList alone; mTabTitles needs at least as many
            // entries, or getPageTitle goes out of range.
            return fragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }
    }


    /**
     * Creates a new page and sets its dsync flag before the adapter receives it.
     */
    private QuestionListFragment createQuestionListFragment(boolean dsync) {

        QuestionListFragment indexFragment = new QuestionListFragment();
        indexFragment.setDsync(dsync);
        return indexFragment;
    }

}
