/*
 * Shows a news screen with an auto-playing banner of recommended news above a paged industry news
 * list that supports pull-to-refresh and load-more. initData asks for the banner once, through a
 * CommonPresenter with an anonymous callback that feeds setBannerView. Refresh and load-more
 * change page and call getDynamicData, and IndustryDynamicPresenter answers through
 * onIndustryDynamicSuccess or onIndustryDynamicError, which update industryDynsList for the
 * adapter. A tap on a list row or on a banner slide opens NewsDetailsActivity with the same four
 * extras: title, time, viewCount and newsId.
 */
package com.pm.hsd.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.News.NewsDetailsActivity;
import com.pm.hsd.adapter.IndustryDynamicAdapter;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.BannerBean;
import com.pm.hsd.bean.IndustryDynamicBean;
import com.pm.hsd.interfaces.IUBannerView;
import com.pm.hsd.presenter.BannerPresenter;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.presenter.IndustryDynamicPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment implements IUBannerView, OnLoadMoreListener, OnRefreshListener, IndustryDynamicPresenter.IIndustryDynamicView {
    /**
     * One-based page number for the news list. It stays 0 until the first onRefresh.
     */
    private int page;
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    private BannerPresenter bannerPresenter;
    private IndustryDynamicPresenter industryDynamicPresenter;
    private IndustryDynamicAdapter industryDynamicAdapter;
    /**
     * The adapter is built with this same list, so it reads the rows as they change here.
     */
    private List<IndustryDynamicBean.DataBean> industryDynsList = new ArrayList<IndustryDynamicBean.DataBean>();
    private Gson mGson;

    @Override
    public void initView(View view) {
        titleName.setText("行业新闻");
        // INVISIBLE keeps the space of the back arrow, so the title stays where the layout puts
        // it.
        back.setVisibility(View.INVISIBLE);

        bannerPresenter = new BannerPresenter(this);
        industryDynamicPresenter = new IndustryDynamicPresenter(this);
        industryDynamicAdapter = new IndustryDynamicAdapter(getContext(), industryDynsList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(industryDynamicAdapter);
        // Created here and used by onIndustryDynamicSuccess to parse list pages.
        mGson = new Gson();
    }

    @Override
    public void initData() {
        // The banner request runs apart from the list refresh and has no paging.
        getBannerData();
    }

    @Override
    public void setListener() {
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        industryDynamicAdapter.setOnItemClickListener(new IndustryDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The view count is raised before the Bundle is built, so the details screen gets
                // the new number. For example, a count of 10 is sent as 11.
                IndustryDynamicBean.DataBean item = industryDynsList.get(position);
                item.setPageview(item.getPageview() + 1);
                industryDynamicAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());  //新闻标题
                bundle.putString("time", item.getCreateTime());  //发布时间
                bundle.putInt("viewCount", item.getPageview());  //浏览量
                bundle.putLong("newsId", item.getId());  //新闻Id
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getBannerData() {
        Map<String, Object> params = new HashMap<>();
        // A new presenter is made for each call. Failures are ignored, and only a response with
        // code 0 reaches setBannerView.
        new CommonPresenter().postJsonHttp(getContext(), ConstantUtils.API_NEWS_INFO_RECOMMEND, Utils.getRequestBody(params), new CommonPresenter.ICommonView() {
            @Override
            public void onCommonSuccess(String response) {
                int res = Utils.optString(getActivity(), getContext(), response);
                if (res == 0) {
                    List<IndustryDynamicBean.DataBean> data = new Gson().fromJson(response, IndustryDynamicBean.class).getData();
                    setBannerView(data);
                }
            }

            @Override
            public void onCommonError() {

            }
        });
    }

    @Override
    public void onBannerSuccess(String response) {
        // On code 0 the response is parsed as a BannerBean.
        int res = Utils.optString(getActivity(), getContext(), response);
        if (res == 0) {
            BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class);
            bannerBean.getData();
        }
    }

    /**
     * Builds one image URL per news item, in list order, so slide positions match the indexes of
     * listdata.
     */
    private void setBannerView(final List<IndustryDynamicBean.DataBean> listdata) {
        List<String> urlLists = new ArrayList<String>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < listdata.size(); i++) {
            String pic = listdata.get(i).getPicture();
            // A picture that Utils.isTopURL rejects gets ConstantUtils.IMG_IP put in front of it.
            // For example, "a.jpg" becomes IMG_IP + "a.jpg".
            if (!Utils.isTopURL(pic)) {
                pic = ConstantUtils.IMG_IP + pic;
            }
            urlLists.add(pic);
        }
        //设置banner样式
        //设置图片
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(urlLists);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // 5000 ms between slides while autoplay is on.
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position maps straight into listdata because the slides were built from it
                // in the same order.
                IndustryDynamicBean.DataBean item = listdata.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());  //新闻标题
                bundle.putString("time", item.getCreateTime());  //发布时间
                bundle.putInt("viewCount", item.getPageview());  //浏览量
                bundle.putLong("newsId", item.getId());  //新闻Id
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // start is called last, after every banner setting is in place.
        mBanner.start();
    }

    private void getDynamicData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Posts only the page number to the industry news endpoint.
        industryDynamicPresenter.postJsonHttp(getContext(), ConstantUtils.INDUSTRY_DSYNC_URL, Utils.getRequestBody(params));
    }

    @Override
    public void onBannerError() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        getDynamicData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getDynamicData();
    }

    @Override
    public void onIndustryDynamicSuccess(String response) {
        if (this == null) return;
        // Activity.isDestroyed() exists only from API 17. A response that arrives after the
        // activity is gone, or the fragment detached, is dropped before any view is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) if (getActivity() == null || getActivity().isDestroyed()) return;
        showTAG("---------------------->系统信息" + response);
        int code = Utils.optString(getActivity(), getContext(), response);
        if (code == 0) {
            IndustryDynamicBean dynamicBean = mGson.fromJson(response, IndustryDynamicBean.class);
            List<IndustryDynamicBean.DataBean> listMsg = dynamicBean.getData();
            // Page 1 replaces the list and decides between the list and the empty view. Later
            // pages only append, so an empty later page leaves the current rows and visibility as
            // they are, and loads no more.
            if (page == 1) {
                if (listMsg != null && listMsg.size() != 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }

                industryDynsList.clear();
                if (listMsg != null) industryDynsList.addAll(listMsg);
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
            } else {
                if (listMsg != null) industryDynsList.addAll(listMsg);
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.setNoMoreData(listMsg == null || listMsg.size() == 0);
                }
            }
        } else {
            // A non-zero code ends the spinner and rolls back the page, and the adapter is still
            // told to redraw below.
            onIndustryDynamicError();
        }
        industryDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIndustryDynamicError() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        // the failed page is asked for again by the next load-more
        if (page > 1) page--;
    }

    /**
     * BaseFragment uses this layout id for the fragment.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_news;
    }
}
