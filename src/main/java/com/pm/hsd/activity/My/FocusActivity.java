/*
 * Shows a paged list of followed users, lets the user pull to refresh or swipe up to load more,
 * and opens a detail screen for a tapped user. Refresh, load-more and every onResume set the page
 * number and call getListData, which posts that number to the presenter. The presenter replies
 * through onCommonSuccess or onCommonError. The success handler replaces the list on page 1 and
 * appends to it on later pages. The error handler steps the page back and ends whichever loading
 * indicator is showing.
 */
package com.pm.hsd.activity.My;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.Home.CounselorDetailActivity;
import com.pm.hsd.adapter.MyFocusAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的关注
 */
public class FocusActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CommonPresenter.ICommonView {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * This is the backing list for the adapter. It is cleared or appended to in place, and the
     * adapter is notified afterwards.
     */
    private List<DernRecommendBean.DataBean> mDataBeans = new ArrayList<>();
    MyFocusAdapter myFocusAdapter;
    @BindView(R.id.title_name_1)
    TextView title_name;

    /**
     * Page numbers start at 1. Refresh and onResume reset it, and load-more increments it before
     * requesting; a failed load-more steps it back. For example, two load-mores after a refresh
     * request pages 2 and then 3.
     */
    private int page;//当前页

    private Gson mGson;
    CommonPresenter commonPresenter;

    @BindView(R.id.mNoData)
    LinearLayout mNoData;

    @Override
    public int getResId() {
        return R.layout.activity_my_questioin;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        title_name.setText("我的关注");
        mGson = new Gson();
        commonPresenter = new CommonPresenter(FocusActivity.this);

        myFocusAdapter = new MyFocusAdapter(FocusActivity.this, mDataBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(FocusActivity.this));
        mRecyclerView.setAdapter(myFocusAdapter);

    }

    @Override
    public void setListener() {

        mSmartRefreshLayout.autoRefresh();//自动刷新
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 是否在列表不满一页时候开启上拉加载功能
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        
        // This depends on initView having already created the adapter. The position indexes
        // mDataBeans directly, so the adapter's rows must follow this list's order.
        myFocusAdapter.setOnItemClickListener(new MyFocusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DernRecommendBean.DataBean mDataBean = mDataBeans.get(position);
                Intent intent = new Intent(FocusActivity.this, CounselorDetailActivity.class);
              // The whole bean is sent as the extra, so DataBean must be Serializable or
              // Parcelable for putExtra to accept it.
              intent.putExtra("userInfo", mDataBean);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    public void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);//页码
        commonPresenter.postJsonHttp(this, ConstantUtils.API_FOCUS_USER_LIST, Utils.getRequestBody(map));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen always reloads from page 1 and drops any pages loaded before.
        // For example, after pages 1 to 3 are loaded, returning shows only page 1 until load-more
        // is used again.
        page = 1;
        getListData();
    }


    @Override
    public void onCommonSuccess(String data) {
        if (this == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed())
                return;
        }
        showTAG("---------------------->系统信息" + data);
        // A result of 0 from optString means the response is accepted. Any other value skips the
        // list update and ends the refresh or load-more as a failure does, but the adapter is still
        // notified.
        if (Utils.optString(getActivity(), this, data) == 0) {
            DernRecommendBean bean = mGson.fromJson(data, DernRecommendBean.class);
            List<DernRecommendBean.DataBean> lists = bean.getData();
            // page still holds the number that was sent, so it tells whether this reply answers a
            // refresh or a load-more.
            if (page == 1) {
                if (lists == null || lists.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                }
                mDataBeans.clear();
                if (lists != null) {
                    mDataBeans.addAll(lists);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            } else {
                if (lists != null) {
                    mDataBeans.addAll(lists);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    // An empty later page marks the end and stops further load-more. For example,
                    // if page 4 returns no items, the footer shows that there is no more data.
                    mSmartRefreshLayout.setNoMoreData(lists == null || lists.size() == 0);
                }
            }
        } else {
            onCommonError();
        }
        myFocusAdapter.notifyDataSetChanged();


    }

    @Override
    public void onCommonError() {
        // Only load-more raises page, so it is stepped back only when it is above 1. A failed page
        // 3 returns page to 2, so the next swipe asks for page 3 again. Both indicators are
        // finished because this handler cannot tell which request failed. No-more-data is cleared
        // so that load-more stays usable.
        if (page > 1) page -= 1;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }
}
