/*
 * Lists the user's collected questions page by page, with pull-to-refresh and load-more, and opens
 * a question's details when one is tapped. Refresh, load-more and onResume set the page number and
 * call getListData, and the presenter answers that request through onCommonSuccess or
 * onCommonError. A success on page 1 replaces the list and switches the empty-state view on or
 * off. A success on a later page appends to the list and may mark the end of the data. On failure
 * the page is stepped back and both loading indicators are finished.
 */
package com.pm.hsd.activity.My;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.adapter.IndustryDynamicAdapter;
import com.pm.hsd.adapter.MyCollectAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.AnswerRecommendBean;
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
 * 我的收藏
 */
public class MyCollectAcitvity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CommonPresenter.ICommonView {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * This list is shared by the adapter and the response handlers. It is changed in place, and
     * notifyDataSetChanged is called afterwards.
     */
    private List<AnswerRecommendBean.DataBean> mDataBeans = new ArrayList<>();
    MyCollectAdapter myCollectAdapter;
    @BindView(R.id.title_name_1)
    TextView title_name;

    /**
     * Page numbers start at 1. Refresh and onResume reset it, and load-more increments it before
     * requesting; a failed load-more steps it back. For example, a refresh followed by one
     * load-more requests pages 1 and 2.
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
        title_name.setText("我的收藏");
        mGson = new Gson();
        commonPresenter = new CommonPresenter(MyCollectAcitvity.this);

        myCollectAdapter = new MyCollectAdapter(MyCollectAcitvity.this, mDataBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyCollectAcitvity.this));
        mRecyclerView.setAdapter(myCollectAdapter);

    }

    @Override
    public void setListener() {

        mSmartRefreshLayout.autoRefresh();//自动刷新
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 是否在列表不满一页时候开启上拉加载功能
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // This needs the adapter made in initView. The listener type is the one declared on
        // IndustryDynamicAdapter, which MyCollectAdapter's setter accepts.
        myCollectAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AnswerRecommendBean.DataBean bean = mDataBeans.get(position);
                // The view count is raised on the shared bean before the bean goes into the
                // intent, so the details screen receives the raised value; for example, 7 becomes
                // 8. Notifying the adapter lets the row show the new count as well.
                int pageview = bean.getPageview();
                bean.setPageview(pageview + 1);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                // putExtra with this bean requires it to be Serializable or Parcelable.
                intent.putExtra("questionInfo", bean);
                startActivity(intent);
                myCollectAdapter.notifyDataSetChanged();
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
        commonPresenter.postJsonHttp(this, ConstantUtils.API_MY_COLLECT_QUESTION_LIST, Utils.getRequestBody(map));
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
        // Every return to the foreground reloads page 1. This replaces any extra pages, and any
        // local view-count changes, with the response's data.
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
        // A result of 0 from optString means the response is accepted. Otherwise the list is left
        // alone and the refresh or load-more ends as a failure does, but the adapter is still
        // notified.
        if (Utils.optString(getActivity(), this, data) == 0) {
            AnswerRecommendBean bean = mGson.fromJson(data, AnswerRecommendBean.class);
            List<AnswerRecommendBean.DataBean> lists = bean.getData();
            // page still holds the number that was sent, so 1 means this reply answers a refresh
            // or onResume.
            if (page == 1) {
                if (lists == null || lists.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                }
                // The list is cleared only after the reply arrives, so the old rows stay visible
                // while a refresh is running.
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
                    // An empty later page turns off further load-more. For example, an empty page
                    // 5 leaves the list with its page 4 contents and no more loading.
                    mSmartRefreshLayout.setNoMoreData(lists == null || lists.size() == 0);
                }
            }
        } else {
            onCommonError();
        }
        myCollectAdapter.notifyDataSetChanged();


    }

    @Override
    public void onCommonError() {
        // A failed page 2 sets page back to 1, so the next load-more asks for page 2 again; page 1
        // is never lowered. Both finish calls run because the failed request could be either kind.
        // Clearing no-more-data keeps load-more available.
        if (page > 1) page -= 1;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }
}
