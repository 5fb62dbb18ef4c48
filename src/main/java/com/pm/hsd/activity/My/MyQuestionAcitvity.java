/*
 * Shows the user's own questions as a paged list and opens the question details screen when one is
 * tapped. onRefresh and onResume set page to 1, and onLoadMore raises it; each then calls
 * getListData, which posts the page through the shared presenter. Replies come back through
 * onCommonSuccess or onCommonError, which replace or extend mDataBeans and stop the refresh
 * layout's animation. The adapter reads the same mDataBeans list, so updates reach the screen
 * through notifyDataSetChanged.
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
import com.pm.hsd.adapter.MyQuestionAdapter;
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

public class MyQuestionAcitvity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CommonPresenter.ICommonView {


    @BindView(R.id.title_name_1)
    TextView title_name;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;

    /**
     * Backing list owned jointly with myQuestionAdapter; it is only cleared and refilled in place.
     */
    private List<AnswerRecommendBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * Page requested from the server; 0 until onResume or onRefresh sets it to 1, raised by
     * load-more and lowered after a failed load-more.
     */
    private int page;
    CommonPresenter commonPresenter;
    MyQuestionAdapter myQuestionAdapter;
    private Gson mGson;

    @Override
    public int getResId() {
        return R.layout.activity_my_questioin;
    }

    @Override
    public void initView() {
        title_name.setText("我的提问");
        mGson = new Gson();
        commonPresenter = new CommonPresenter(this);
        myQuestionAdapter = new MyQuestionAdapter(this, mDataBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myQuestionAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        myQuestionAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The view count is raised on the local item before it is sent, so both the
                // details screen and this list show one more view, e.g. 41 becomes 42 without a
                // reload.
                AnswerRecommendBean.DataBean dataBean = mDataBeans.get(position);
                dataBean.setPageview(dataBean.getPageview() + 1);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("questionInfo", dataBean);
                startActivity(intent);
                myQuestionAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * The body carries only the page number. Replace or append is chosen in onCommonSuccess from
     * page, so page must be updated before the call.
     */
    public void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        commonPresenter.postJsonHttp(this, ConstantUtils.API_MY_QUESTION_LIST, Utils.getRequestBody(map));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starting again from page 1 makes the reply replace the list rather than append to it.
        page = 1;
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the details screen reloads the first page, which replaces the locally
        // raised view counts with server data.
        page = 1;
        getListData();
    }

    @Override
    public void onCommonSuccess(String data) {
        if (this == null) {
            return;
        }
        // Ignores replies that arrive once the activity is destroyed; the check needs API 17, so
        // older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }
        showTAG("---------------------->系统信息"+data);
        // The body is parsed only when the shared check returns 0. Otherwise the list is left as
        // it was and the refresh or load-more ends as a failure does.
        if ((Utils.optString(getActivity(), this, data)) == 0) {
            AnswerRecommendBean bean = mGson.fromJson(data, AnswerRecommendBean.class);
            List<AnswerRecommendBean.DataBean> mQuestionData = bean.getData();
            // On page 1 the list is replaced and either the list or the empty view is shown; later
            // pages append. An empty second page leaves the rows as they are and sets no-more-data
            // so load-more stops.
            if (page == 1) {
                if (mQuestionData == null || mQuestionData.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                }
                mDataBeans.clear();
                if (mQuestionData != null) {
                    mDataBeans.addAll(mQuestionData);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            } else {
                if (mQuestionData != null) {
                    mDataBeans.addAll(mQuestionData);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.setNoMoreData(mQuestionData == null || mQuestionData.size() == 0);
                }
            }
        } else {
            onCommonError();
        }
        // Called on success and failure alike, so the list is always redrawn after a reply.
        myQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommonError() {
        // Clears the refresh and load-more states. A failed load-more rolls page back, so the next
        // one asks for the same page again.
        if (page > 1) {
            page--;
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(false);
        }    }
}
