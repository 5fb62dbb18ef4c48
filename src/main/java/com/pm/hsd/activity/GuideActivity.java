/*
 * Shows a full-screen three-page onboarding pager, then hands off to HomeActivity. initView
 * inflates the three page layouts into a list for GuidePagerAdapter and takes the enter text out
 * of the third page. setListener hooks that text, so initView must run first. Tapping it stores
 * "isFirstLogin" as true through SPUtil, starts HomeActivity and finishes this screen, so back
 * does not return here.
 */
package com.pm.hsd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm.hsd.R;
import com.pm.hsd.adapter.GuidePagerAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
    @BindView(R.id.mViewPager)
    ViewPager mMViewPager;

    private List<View> views;

    private TextView mTvGuideEnter;

    /**
     * Requests no title and full screen before returning the layout id, because
     * requestWindowFeature only works before the content view is set.
     */
    @Override
    public int getResId()
    {
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_guide;
    }

    @Override
    public void initView()
    {
        views = new ArrayList<>();

        // 实例化布局对象
        LayoutInflater inflater = LayoutInflater.from(this);

        // 添加到数据源
        views.add(inflater.inflate(R.layout.view_guide_01, null));
        views.add(inflater.inflate(R.layout.view_guide_02, null));

        View view = inflater.inflate(R.layout.view_guide_03, null);
        // The pages are inflated without a parent and are not yet attached, so the enter text can
        // only be found inside the third page's own view, not through the activity.
        mTvGuideEnter = view.findViewById(R.id.tv_guide_enter);

        views.add(view);

        // 设置适配器
        GuidePagerAdapter mAdapter = new GuidePagerAdapter(views, getActivity());
        // Looks the pager up directly. mMViewPager is filled only by ButterKnife.bind in onCreate,
        // after super.onCreate has returned.
        ViewPager mViewPager = findViewById(R.id.mViewPager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initData()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setListener()
    {
        //点击进入app
        mTvGuideEnter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SPUtil.put("isFirstLogin", true);
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    /**
     * The page-change callbacks are all empty, so moving between pages triggers nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
