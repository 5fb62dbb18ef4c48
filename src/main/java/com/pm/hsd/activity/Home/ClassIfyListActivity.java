/*
 * Shows ClassifyFragment pages in a tabbed pager, either one page for a single category or four
 * fixed industry tabs. initView reads the "isAll" extra to pick the mode and fills the fragment
 * and title lists side by side. It then sets the adapter and links the tab bar to the pager. In
 * the single mode the title and a String "typeId" come from the extras and the tab bar is hidden.
 * Otherwise "typeId" is an int naming the tab that opens first.
 */
package com.pm.hsd.activity.Home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.fragment.Home.ClassifyFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassIfyListActivity extends BaseActivity {
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tablayout)
    TabLayout mtablayout;
    @BindView(R.id.tab_viewpager)
    ViewPager mviewPager;
    /**
     * Index i of both lists describes the same page, and the adapter reads them by position.
     */
    private List<ClassifyFragment> fragmentList = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    private boolean isAllClassIfy;

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        isAllClassIfy = bundle.getBoolean("isAll");
        // -1 means no tab is preselected, and only the four-tab mode overwrites it.
        int clickItem = -1;
        if(isAllClassIfy) {
            String name = bundle.getString("title");
            titleName.setText(name);
            mtablayout.setVisibility(View.GONE);
            String typeId = bundle.getString("typeId");
            fragmentList.add(createClassifyFragment(typeId, true));
            mTabTitles.add("All");
        }else{
            titleName.setText("行业大咖");
            mTabTitles.add("建筑业");
            mTabTitles.add("金融业");
            mTabTitles.add("住宿和餐饮业");
            mTabTitles.add("房地产业");
            fragmentList.add(createClassifyFragment("1", false));
            fragmentList.add(createClassifyFragment("2", false));
            fragmentList.add(createClassifyFragment("3", false));
            fragmentList.add(createClassifyFragment("4", false));
            // The int is 1-based: typeId 3 gives clickItem 3, which opens position 2, the "住宿和餐饮业"
            // tab.
            clickItem = bundle.getInt("typeId");

        }


        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mviewPager.setAdapter(myViewPagerAdapter);
        if(clickItem > -1){
            mviewPager.setCurrentItem(clickItem - 1);
        }
        // Linking after setAdapter lets the tab bar build one tab per fragment, with text from
        // getPageTitle.
        mtablayout.setupWithViewPager(mviewPager);
        mtablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Sets the category id and mode on a new fragment before any pager attaches it.
     */
    private ClassifyFragment createClassifyFragment(String typeId, boolean isAll) {
        ClassifyFragment classifyFragment = new ClassifyFragment();
        classifyFragment.setTaxTypeId(typeId);
        classifyFragment.setAllClassify(isAll);
        return classifyFragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_classify_list;
    }

    /**
     * Pages and titles come straight from the two lists, so list order fixes tab order and the
     * page count.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public ClassifyFragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTabTitles.get(position);
        }
    }

    /**
     * The back arrow closes this screen and returns to whichever screen opened it.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.back) finish();
    }
}
