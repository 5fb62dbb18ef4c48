/*
 * Shows a paged list of questions in a RecyclerView with pull-to-refresh and load-more. Refresh
 * sets page to 1 and load-more adds one, then getListData posts that page to one of two endpoints,
 * chosen by isDsync. The presenter calls back onAnswerRecommendSuccess or onAnswerRecommendError,
 * which merge rows into listDatas, the same list the adapter was built with. initView must run
 * before setListener, because setListener uses the adapter that initView creates.
 */
package com.pm.hsd.fragment.Answer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.Question.QuestionDetailsActivity;
import com.pm.hsd.adapter.AnswerRecommendAdapter;
import com.pm.hsd.adapter.IndustryDynamicAdapter;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.presenter.AnswerRecommendPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AnswerRecommendPresenter.IUAnswerRecommendView {

    /**
     * Picks the endpoint in getListData: true posts only the page, false posts the page and a
     * counselorId.
     */
    private boolean isDsync;

    public boolean isDsync() {
        return isDsync;
    }

    /**
     * Replaces the whole arguments Bundle. Call this before the fragment is added, because
     * Fragment.setArguments rejects a fragment whose state is already saved.
     */
    public void setDsync(boolean dsync) {
        isDsync = dsync;
        // kept in the arguments too, for the instance that the system makes again after a restart
        Bundle arguments = new Bundle();
        arguments.putBoolean("isDsync", dsync);
        setArguments(arguments);
    }

    /**
     * One-based page number sent with each request. It stays 0 until the first onRefresh sets it
     * to 1.
     */
    private int page;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    AnswerRecommendPresenter answerRecommendPresenter;
    AnswerRecommendAdapter answerRecommendAdapter;
    private Gson mGson;
    /**
     * Shared with the adapter as the same instance, so changes here show after
     * notifyDataSetChanged.
     */
    List<AnswerRecommendBean.DataBean> listDatas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_question_list;
    }

    @Override
    public void initView(View view) {
        answerRecommendPresenter = new AnswerRecommendPresenter(this);
        answerRecommendAdapter = new AnswerRecommendAdapter(getContext(), listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(answerRecommendAdapter);
    }

    @Override
    public void initData() {
        mGson = new Gson();
        // Restores the flag that setDsync stored, so a recreated instance asks the same endpoint.
        if (getArguments() != null) isDsync = getArguments().getBoolean("isDsync");
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        answerRecommendAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes listDatas directly, because the adapter renders that list.
                // The local view count goes up by one before the item is sent to the details
                // screen.
                AnswerRecommendBean.DataBean item = listDatas.get(position);
                item.setPageview(item.getPageview() + 1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("questionInfo", item);
                startActivity(intent);
                answerRecommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAnswerRecommendSuccess(String response) {
        if (this == null) return;
        // Activity.isDestroyed() needs API 17. A late response for a finished activity or a
        // detached fragment is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) if (getActivity() == null || getActivity().isDestroyed()) return;
        showTAG("---------------------->系统信息" + response);
        // A code of 0 counts as success. Any other code goes through onAnswerRecommendError, which
        // ends the spinner and rolls back the page.
        int code = Utils.optString(getActivity(), getContext(), response);
        if (code == 0) {
            AnswerRecommendBean answerRecommendBean = mGson.fromJson(response, AnswerRecommendBean.class);
            List<AnswerRecommendBean.DataBean> listMsg = answerRecommendBean.getData();
            // Page 1 replaces the list and chooses between the list and the empty view. Later
            // pages only append, and an empty later page ends the loading of more.
            if (page == 1) {
                if (listMsg != null && listMsg.size() != 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }

                // The list is cleared after the visibility choice. A null listMsg leaves the list
                // empty and shows the empty view.
                listDatas.clear();
                if (listMsg != null) listDatas.addAll(listMsg);
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
            } else {
                if (listMsg != null) listDatas.addAll(listMsg);
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.setNoMoreData(listMsg == null || listMsg.size() == 0);
                }
            }
        } else {
            onAnswerRecommendError();
        }
        // Runs on both branches, so the list redraws after an error too.
        answerRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnswerRecommendError() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        // the failed page is asked for again by the next load-more
        if (page > 1) page--;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getListData();
    }

    /**
     * 获取提问列表
     */
    public void getListData() {
        // Each branch builds a fresh parameter map from the current page.
        if (isDsync) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            answerRecommendPresenter.postJsonHttp(getContext(), ConstantUtils.API_NEW_QUESTION_LIST, Utils.getRequestBody(params));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("counselorId", "0");
            answerRecommendPresenter.postJsonHttp(getContext(), ConstantUtils.SEARCH_QUESTION_LIST_API, Utils.getRequestBody(params));
        }
    }
}
