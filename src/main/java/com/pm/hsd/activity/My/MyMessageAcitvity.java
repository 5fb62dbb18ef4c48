/*
 * Shows a paged list of notification messages from the server and opens the question details
 * screen for items whose type marks them as a question. onRefresh and onResume reset page to 1,
 * and onLoadMore raises it; each then calls getListData, which posts the page number through the
 * shared presenter. The presenter answers through onCommonSuccess or onCommonError, which replace
 * or extend mDataBeans and end the refresh layout's animation. The adapter holds this same
 * mDataBeans list, so changes reach the screen through notifyDataSetChanged rather than through a
 * new list.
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
import com.pm.hsd.adapter.MyMessageAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.AnswerRecommendBean;
import com.pm.hsd.bean.MyMessageBean;
import com.pm.hsd.bean.SendMsgBean;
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

public class MyMessageAcitvity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CommonPresenter.ICommonView {


    @BindView(R.id.title_name_1)
    TextView title_name;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;

    /**
     * Backing list shared with myMessageAdapter; it is cleared and refilled in place so the
     * adapter's reference stays valid.
     */
    private List<SendMsgBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * Page number sent to the server; 0 until onResume or onRefresh sets it to 1, then raised by
     * load-more and lowered again when a load-more fails.
     */
    private int page;
    CommonPresenter commonPresenter;
    MyMessageAdapter myMessageAdapter;
    private Gson mGson;

    @Override
    public int getResId() {
        return R.layout.activity_my_questioin;
    }

    @Override
    public void initView() {
        title_name.setText("消息通知");
        mGson = new Gson();
        commonPresenter = new CommonPresenter(this);
        myMessageAdapter = new MyMessageAdapter(this, mDataBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myMessageAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.autoRefresh();
        // Load-more is not offered while the list is too short to fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        myMessageAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SendMsgBean.DataBean messageBean=mDataBeans.get(position);
                AnswerRecommendBean.DataBean dataBean = null;
                // Only items whose data type is "questionInfo" react to a click: their data string
                // is question JSON, parsed with Gson and passed to QuestionDetailsActivity under
                // the "questionInfo" extra. Other types do nothing.
                if ("questionInfo".equals(messageBean.getDataType())){
                    dataBean = new Gson().fromJson(messageBean.getData(), AnswerRecommendBean.DataBean.class);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QuestionDetailsActivity.class);
                    intent.putExtra("questionInfo", dataBean);
                    startActivity(intent);
                }

            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.back){
            finish();
        } }

    /**
     * The body carries only the current page, e.g. {"page": 2} after one load-more.
     * onCommonSuccess picks replace or append from page, so page must be set before this call.
     */
    public void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        commonPresenter.postJsonHttp(this, ConstantUtils.API_IM_MESSSAGE_LIST, Utils.getRequestBody(map));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh starts from the first page, so the reply replaces the list instead of
        // appending to it.
        page = 1;
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen also reloads page 1, for example after returning from the
        // details screen.
        page = 1;
        getListData();
    }

    @Override
    public void onCommonSuccess(String data) {
        if (this == null) {
            return;
        }
        // Drops replies that arrive after the activity is destroyed; isDestroyed exists only from
        // API 17, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }
        showTAG("---------------------->系统信息"+data);
        // Only a result of 0 from the shared check parses the body. Otherwise the list stays as it
        // was and the refresh or load-more ends as a failure does.
        if ((Utils.optString(getActivity(), this, data)) == 0) {
            MyMessageBean bean = mGson.fromJson(data, MyMessageBean.class);
            List<SendMsgBean.DataBean> mMessageData = bean.getData();
            // Page 1 replaces the list and switches between the list and the empty view; later
            // pages append. An empty first page hides the list and shows mNoData, while an empty
            // third page only marks the layout as having no more data.
            if (page == 1) {
                if (mMessageData == null || mMessageData.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                }
                mDataBeans.clear();
                if (mMessageData != null) {
                    mDataBeans.addAll(mMessageData);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            } else {
                if (mMessageData != null) {
                    mDataBeans.addAll(mMessageData);
                }
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.setNoMoreData(mMessageData == null || mMessageData.size() == 0);
                }
            }
        } else {
            onCommonError();
        }
        // Runs on both paths, so a failed check still redraws the unchanged list.
        myMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommonError() {
        // Ends the refresh and load-more states. A failed load-more steps page back, so the next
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
