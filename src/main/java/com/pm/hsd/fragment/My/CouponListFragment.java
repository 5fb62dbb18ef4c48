/*
 * Shows the user's coupons of one status as a paged, pull-to-refresh list. A refresh sets page to
 * 1 and a load-more raises it. getListData then posts status and page to API_COUPON_LIST with a
 * new anonymous callback. That callback replaces or extends listDatas, the list the adapter shows,
 * and ends the refresh or load-more state. setCouponstatus must be called before the first load,
 * since each request reads the field.
 */
package com.pm.hsd.fragment.My;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.adapter.CouponAdapter;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.CouponBean;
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

public class CouponListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private Gson mGson;
    CouponAdapter couponAdapter;
    /**
     * Page number, 0 until the first refresh. The callback reads it when the response arrives, not
     * when the request was sent.
     */
    private int page;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    CommonPresenter commonPresenter;
    /**
     * Sent as status in each request; 0 if never set.
     */
    private int couponstatus;

    public int getCouponstatus() {
        return couponstatus;
    }

    public void setCouponstatus(int couponstatus) {
        this.couponstatus = couponstatus;
    }

    /**
     * Shared with couponAdapter and changed only in place, so the adapter keeps showing these
     * rows.
     */
    List<CouponBean.DataBean> listDatas = new ArrayList<>();

    @Override
    public void initView(View view) {
        // One presenter serves every request, and each call supplies its own callback.
        commonPresenter = new CommonPresenter();
        couponAdapter = new CouponAdapter(getContext(), listDatas);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(couponAdapter);
    }

    @Override
    public void initData() {
        mGson = new Gson();
    }

    @Override
    public void setListener() {
        // Triggers the first load through onRefresh. Load-more stays disabled until the rows
        // overflow the screen.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int setLayoutId() {
        // This layout must contain mRecyclerView, mSmartRefreshLayout and mNoData, since the
        // binding requires all three.
        return R.layout.fragment_question_list;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Raised before the request and lowered again by onCommonError on failure. For example, if
        // page 4 fails, page drops back to 3.
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starting again at page 1 makes the callback clear listDatas and refill it.
        page = 1;
        getListData();
    }

    public void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", couponstatus);
        map.put("page", page);
        // The callback is an anonymous inner class, so it reaches the fragment's fields and views
        // directly.
        commonPresenter.postJsonHttp(getContext(), ConstantUtils.API_COUPON_LIST, Utils.getRequestBody(map), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String response) {
                if (this == null) {
                    return;
                }
                // isDestroyed exists only from API 17, so this guard applies only there. A detached
                // fragment has no activity and drops the response.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                }
                showTAG("---------------------->系统信息" + response);
                // Only a result of 0 changes listDatas; other results end the refresh or load-more as
                // a failed request does, then reach the notify call.
                if (Utils.optString(getActivity(), getContext(), response) == 0) {
                    // Both branches below handle a null data list as an empty page.
                    List<CouponBean.DataBean> data = mGson.fromJson(response, CouponBean.class).getData();
                    // Page 1 replaces the list and switches the empty view. Later pages append,
                    // and an empty or null page adds nothing and loads no more.
                    if (page == 1) {
                        if (data == null || data.size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                        }
                        listDatas.clear();
                        if (data != null)
                            listDatas.addAll(data);
                        if (mSmartRefreshLayout != null)
                            mSmartRefreshLayout.finishRefresh();
                    } else {
                        if (data != null)
                            listDatas.addAll(data);
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.setNoMoreData(data == null || data.size() == 0);
                        }
                    }
                } else {
                    // Calls the onCommonError of this same callback object.
                    onCommonError();
                }
                couponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCommonError() {
                // Finishing both states covers whichever one started the request.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                // the failed page is asked for again by the next load-more
                if (page > 1) page--;
            }
        });
    }
}
