/*
 * Shows a paged, pull-to-refresh list of counselors for one category and opens a detail screen
 * when a row is tapped. A refresh resets page to 1 and a load-more raises it. Both then call
 * getListData, which posts a JSON body to one of two endpoints chosen by isAllClassify. The
 * presenter answers through onClassIfyCounselorViewSuccess or onClassIfyCounselorViewError. These
 * fill or extend mDataBeans, the same list the adapter shows, and end the refresh or load-more
 * state. setTaxTypeId and setAllClassify must be called before the first load, since getListData
 * reads both when it builds each request.
 */
package com.pm.hsd.fragment.Home;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.Home.CounselorDetailActivity;
import com.pm.hsd.adapter.ClassIfyCounselorAdapter;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.presenter.ClassifyCounselorPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ClassifyCounselorPresenter.IClassIfyCounselorView {
    private Gson mGson;
    private ClassIfyCounselorAdapter classIfyCounselorAdapter;
    /**
     * Page number sent with each request. It is 0 until the first refresh sets it to 1, and the
     * success callback reads it when the response arrives to choose between replacing and
     * appending.
     */
    private int page;
    private List<DernRecommendBean.DataBean> mDataBeans = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout        mNoData;
    /**
     * Category id sent in every request. In all-classify mode it goes inside a one-element list;
     * otherwise it is sent as a single value.
     */
    private String taxTypeId;

    ClassifyCounselorPresenter classifyCounselorPresenter;
    /**
     * Chooses the endpoint and the request shape in getListData; false when setAllClassify is
     * never called.
     */
    private                    boolean isAllClassify;

    public void setTaxTypeId(String taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    @Override
    public void initView(View view) {
        // The adapter is built on mDataBeans, so the callbacks change that list in place and then
        // notify. Assigning a new list to the field would leave the adapter showing the old one.
        classIfyCounselorAdapter = new ClassIfyCounselorAdapter(getContext(), mDataBeans);
        classifyCounselorPresenter = new ClassifyCounselorPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(classIfyCounselorAdapter);
    }

    public void setAllClassify(boolean allClassify) {
        isAllClassify = allClassify;
    }

    @Override
    public void initData() {
        mGson = new Gson();

    }

    @Override
    public void setListener() {
        // Starts the first load, which arrives through onRefresh. Load-more stays off while the
        // rows do not fill the screen.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        classIfyCounselorAdapter.setOnItemClickListener(new ClassIfyCounselorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), CounselorDetailActivity.class);
                // position indexes mDataBeans, the list the adapter shows, so the extra is the
                // tapped row's bean.
                intent.putExtra("userInfo",mDataBeans.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Raises page before requesting it, so a failed request has to undo the increment in the
        // error callback.
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every refresh starts over at page 1, and the success callback then replaces the whole
        // list instead of appending.
        page = 1;
        getListData();
    }

    public void getListData() {
        // All-classify mode wraps the id in a list under taxTypeId and posts to
        // COUNSELOR_CLASSIFY_LIST_1. The other mode sends it as industryId to
        // COUNSELOR_CLASSIFY_LIST. Both bodies carry page.
        if (isAllClassify) {
            HashMap<String, Object> map = new HashMap<>();
            List<String> list = new ArrayList<>();
            list.add(taxTypeId);
            map.put("page", page);
            map.put("taxTypeId", list);
            classifyCounselorPresenter.postJsonHttp(getContext(), ConstantUtils.COUNSELOR_CLASSIFY_LIST_1, Utils.getRequestBody(map));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("industryId", taxTypeId);
            classifyCounselorPresenter.postJsonHttp(getContext(), ConstantUtils.COUNSELOR_CLASSIFY_LIST, Utils.getRequestBody(map));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_classify_list;
    }

    @Override
    public void onClassIfyCounselorViewSuccess(String response) {
        if (this == null) {
            return;
        }
        // isDestroyed exists only from API 17. Older devices skip this guard and go on to touch
        // the views. A detached fragment has no activity and drops the response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
        }
        showTAG("--------" +
                "-------------->系统信息" + response);
        // Only a result of 0 updates the list. Any other value ends the refresh or load-more as a
        // failed request does, and falls through to the notify call with the data unchanged.
        if (Utils.optString(getActivity(), getContext(), response) == 0) {
            // Parses the whole response into DernRecommendBean. The branches below treat a null
            // data list like an empty page.
            List<DernRecommendBean.DataBean> data = mGson.fromJson(response, DernRecommendBean.class).getData();
            // Page 1 replaces the list and chooses between the list and the empty view. Later
            // pages append, and an empty or null page leaves the list unchanged and loads no more.
            if (page == 1) {
                if(data == null || data.size() == 0){
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                }
                mDataBeans.clear();
                if (data != null)
                    mDataBeans.addAll(data);
                if (mSmartRefreshLayout != null)
                    mSmartRefreshLayout.finishRefresh();
            } else {
                if (data != null)
                    mDataBeans.addAll(data);
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.setNoMoreData(data == null || data.size() == 0);
                }
            }
        } else {
            onClassIfyCounselorViewError();
        }
        // Runs after both the success and the failure branch, so the adapter redraws from
        // mDataBeans in every case that gets past the guards.
        classIfyCounselorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClassIfyCounselorViewError() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        // the failed page is asked for again by the next load-more
        if (page > 1) page--;
    }
}
