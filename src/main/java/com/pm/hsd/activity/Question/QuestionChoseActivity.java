/*
 * Lets the user pick one counselor from a paged, pull-to-refresh list and then submit a question
 * that an earlier screen composed and passed in through the launching Intent's extras. initView
 * reads the question content, tag ids and image list, and builds the adapter and both presenters.
 * setListener starts the first list load and wires the refresh, load-more and item-click
 * callbacks. Counselor list responses arrive in onClassIfyCounselorViewSuccess or
 * onClassIfyCounselorViewError, driven by the shared page counter. Tapping the right title button
 * sends the question with the selected counselor, and the result arrives in onCommonSuccess or
 * onCommonError.
 */
package com.pm.hsd.activity.Question;

import android.app.Dialog;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.adapter.ClassIfyCounselorAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.DernRecommendBean;
import com.pm.hsd.bean.QuestionBean;
import com.pm.hsd.presenter.ClassifyCounselorPresenter;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.CircleImageView;
import com.pm.hsd.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionChoseActivity extends BaseActivity implements  OnLoadMoreListener, OnRefreshListener,
        ClassifyCounselorPresenter.IClassIfyCounselorView, CommonPresenter.ICommonView{

    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_name_2)
    TextView rightTitleBtn;

    @BindView(R.id.choseHeaderImage)
    CircleImageView mchoseHeaderImage;
    @BindView(R.id.choseUserName)
    TextView mchoseUserName;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;

    /**
     * Displays mDataBeans, the same list object that the response handlers clear and append to, so
     * each change must be followed by notifyDataSetChanged.
     */
    private ClassIfyCounselorAdapter classIfyCounselorAdapter;
    private List<DernRecommendBean.DataBean> mDataBeans = new ArrayList<>();
    private Gson mGson;
    private String taxTypeId;
    /**
     * Current list page, starting at 1. onRefresh resets it, onLoadMore raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page;
    ClassifyCounselorPresenter classifyCounselorPresenter;
    CommonPresenter commonPresenter;
    /**
     * Loading dialog shown by submitQuestion; both submit callbacks dismiss it.
     */
    private Dialog loading;

    /**
     * Question text, tag ids and image list read from the Intent extras in initView and sent
     * unchanged with the submit request.
     */
    String contentStr;
    String[] tagsList;
    String[] imageList;

    @Override
    public int getResId() {
        return R.layout.activity_counselor_list;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.back, R.id.title_name_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.title_name_2:
                submitQuestion();
                break;
        }
    }

    /**
     * Refuses to submit until a counselor has been picked in the list, then posts content,
     * counselor id, pictures and tag ids as JSON; the reply goes to onCommonSuccess or
     * onCommonError.
     */
    private void submitQuestion() {

        if (choseUserInfo == null) {
            ToastView("请选择大咖");
            return;
        }
        loading = LoadingView.showLoading(this, "保存中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", contentStr);
        params.put("counselorId", choseUserInfo.getCounselorId());
        params.put("picture", imageList);
        params.put("taxTypeIds", tagsList);
        commonPresenter.postJsonHttp(this, ConstantUtils.API_CREATE_QUESTION, Utils.getRequestBody(params));
    }

    @Override
    public void initView() {
        titleName.setText("我要提问");
        rightTitleBtn.setText("完成");
        rightTitleBtn.setTextColor(getResources().getColor( R.color.color_FF4C45 ));

        // The extras must carry "content", "tagsList" and "imageList"; the tag array is also the
        // filter for the counselor list request.
        Bundle bundle = this.getIntent().getExtras();
        contentStr = bundle.getString("content");
        tagsList = bundle.getStringArray("tagsList");
        imageList = bundle.getStringArray("imageList");
        mGson = new Gson();
        classIfyCounselorAdapter = new ClassIfyCounselorAdapter(this, mDataBeans);
        classifyCounselorPresenter = new ClassifyCounselorPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(classIfyCounselorAdapter);
        commonPresenter = new CommonPresenter(this);
    }

    /**
     * The counselor chosen in the list; null until the first item tap, which is why submitQuestion
     * checks it.
     */
    private DernRecommendBean.DataBean choseUserInfo;

    /**
     * Shows the chosen counselor in the header: a blank or missing avatar uses the default icon,
     * and an avatar that is not a full URL is prefixed with ConstantUtils.IMG_IP; Glide falls back
     * to the default icon if loading fails.
     */
    private void setImageUI() {
        DernRecommendBean.DataBean data = choseUserInfo;
        String avatar = data.getAvatar();
        if (avatar == null || "".equals(avatar.trim())) {
            mchoseHeaderImage.setImageResource(R.mipmap.user_default_icon_90);
        }else{
            if (!Utils.isTopURL(avatar)) {
                avatar = ConstantUtils.IMG_IP + data.getAvatar();
            }
            Glide.with(this)
                    .load(avatar)
                    .error(Glide.with(this).load(R.mipmap.user_default_icon_90))
                    .into(mchoseHeaderImage);
        }
        mchoseUserName.setText(choseUserInfo.getName());
    }

    @Override
    public void setListener() {
        // autoRefresh starts the first load through onRefresh, which sets page to 1 before
        // getListData runs.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        classIfyCounselorAdapter.setOnItemClickListener(new ClassIfyCounselorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Clears every selection flag before marking the tapped row, so at most one row
                // shows as selected.
                for(int i=0;i<mDataBeans.size();i++){
                    mDataBeans.get(i).setIsselected(false);
                }
                mDataBeans.get(position).setIsselected(true);
                classIfyCounselorAdapter.notifyDataSetChanged();
                choseUserInfo=mDataBeans.get(position);
                setImageUI();

            }
        });

    }

    @Override
    public void onClassIfyCounselorViewSuccess(String result) {

        if (this == null) {
            return;
        }
        // isDestroyed exists only from API 17, so older devices skip this guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) {
                return;
            }
        }
        showTAG("---------------------->系统信息" + result);
        int code = Utils.optString(getActivity(), this, result);
        // The response is parsed as a counselor list only when Utils.optString returns 0. Any
        // other code takes the error path.
        if (code == 0) {
            DernRecommendBean dernRecommendBean = mGson.fromJson(result, DernRecommendBean.class);
            List<DernRecommendBean.DataBean> data = dernRecommendBean.getData();
            // Page 1 replaces the list and switches between the list and the empty view. Later
            // pages append. An empty later page leaves the list unchanged and ends paging.
            if (page == 1) {
                if (data == null || data.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } else {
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
        // Runs on both the success and error paths, so the list always redraws from mDataBeans.
        classIfyCounselorAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh and load-more animations, keeps further loading enabled, and steps the page
     * back after a failed load-more so the next one asks for the same page.
     */
    @Override
    public void onClassIfyCounselorViewError() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(false);
        }
        // Example: load-more raised page from 1 to 2 and the request failed, so page returns to 1
        // and the next load-more asks for page 2 again; page 1 itself is never lowered.
        if (page > 1) page -= 1;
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

    public void getListData() {

        HashMap<String, Object> map = new HashMap<>();
        // Sends the tag id array under "taxTypeId" together with the current page number.
        map.put("page", page);
        map.put("taxTypeId", tagsList);
        classifyCounselorPresenter.postJsonHttp(this, ConstantUtils.COUNSELOR_CLASSIFY_LIST_1, Utils.getRequestBody(map));//请求服务器
    }

    @Override
    public void onCommonSuccess(String result) {
        LoadingView.dismissLoading(loading);
        int code = Utils.optString(getActivity(), this, result);
        Gson gson = new Gson();
        // The response is parsed before the code check so the server message can be shown on
        // failure.
        QuestionBean bean = gson.fromJson(result,QuestionBean.class);
        if (code == 0) {
            ToastView("保存成功");
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP finishes activities above an existing HomeActivity, returning the user to
            // it after a successful save.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();

        } else  {
            ToastView(bean.getMessage());
        }
    }

    @Override
    public void onCommonError() {
        ToastView("保存失败");
        LoadingView.dismissLoading(loading);
    }


}
