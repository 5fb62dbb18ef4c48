/*
 * Shows a paged list of counselors for the tags passed in from the appointment form, lets the user
 * pick one, and posts the whole appointment when the title-bar button is pressed. initView reads
 * the form values from the intent extras and creates the adapter and both presenters; setListener
 * relies on that adapter, so it must run afterwards. Its automatic refresh loads page 1 through
 * ClassifyCounselorPresenter, and onClassIfyCounselorViewSuccess fills mDataBeans. A tapped row
 * becomes the only selected one and its avatar and name fill the header. submitQuestion posts
 * through CommonPresenter, and onCommonSuccess opens MakeSuccessActivity.
 */
package com.pm.hsd.activity.Home;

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
import com.pm.hsd.adapter.ClassIfyCounselorAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.CommonBean;
import com.pm.hsd.bean.DernRecommendBean;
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

public class MakeChoseActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, ClassifyCounselorPresenter.IClassIfyCounselorView, CommonPresenter.ICommonView {
  @BindView(R.id.back) ImageView back;
  @BindView(R.id.title_name_1) TextView titleName;
  @BindView(R.id.title_name_2) TextView rightTitleBtn;
  @BindView(R.id.mNoData) LinearLayout mNoData;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.choseHeaderImage)
  CircleImageView mchoseHeaderImage;
  @BindView(R.id.choseUserName)
  TextView mchoseUserName;
  /**
   * Backing list shared with the adapter; it is cleared and refilled in place, never replaced, so
   * the adapter keeps seeing the same list.
   */
  private List<DernRecommendBean.DataBean> mDataBeans = new ArrayList<>();
  private ClassIfyCounselorAdapter classIfyCounselorAdapter;
  private Gson mGson;

  @BindView(R.id.mSmartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Page last requested; 0 until the first refresh sets it to 1, and stepped back when a later
   * page fails.
   */
  private int page;


  private String taxTypeId;
  ClassifyCounselorPresenter classifyCounselorPresenter;
  /**
   * Counselor picked in the list; null until a row is tapped, and submitQuestion refuses to post
   * while it is null.
   */
  private DernRecommendBean.DataBean choseUserInfo;
  /**
   * Form values read from the intent extras in initView; tagsList goes with every list request and
   * with the save, and the four strings on the next line go only with the save.
   */
  String[] tagsList;
  String makeTime, addressStr,phoneStr,remark;
  CommonPresenter commonPresenter;
  private Dialog loading;

  @Override
  public int getResId() {
    return R.layout.activity_counselor_list;
  }

  @Override
  public void initData() {

  }

  /**
   * Both ids are wired by the binding; the back arrow closes the screen, and the right-hand title
   * button, labelled as the finish action in initView, submits.
   */
  @OnClick({R.id.back, R.id.title_name_2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.title_name_2:
        submitQuestion();
        break;
    }
  }


  private void submitQuestion() {

    // With no counselor chosen, no request is made and no loading dialog is shown.
    if (choseUserInfo==null){
      ToastView("请选择大咖");
      return;
    }
    // Kept in a field so that onCommonSuccess or onCommonError can dismiss it.
    loading = LoadingView.showLoading(MakeChoseActivity.this, "保存中...");
    HashMap<String, Object> map = new HashMap<>();
    map.put("expectedAddress", addressStr);
    map.put("counselorId", choseUserInfo.getCounselorId());
    map.put("expectedTime", makeTime);
    map.put("phone", phoneStr);
    map.put("remark", remark);
    // The tags go as a String array, and Utils.getRequestBody turns the whole map into the request
    // body.
    map.put("taxTypeIds", tagsList);
    commonPresenter.postJsonHttp(MakeChoseActivity.this, ConstantUtils.API_MAKE_SAVE_APPOINTMENT, Utils.getRequestBody(map));
  }

  @Override
  public void initView() {
    titleName.setText("我要预约");
    rightTitleBtn.setText("完成");
    rightTitleBtn.setTextColor(getResources().getColor(R.color.color_FF4C45));
    // getExtras returns null when the intent carries no extras, so this screen expects to be
    // started with the form's bundle.
    Bundle bundle = getIntent().getExtras();
    makeTime = bundle.getString("makeTime");
    phoneStr = bundle.getString("phoneStr");
    addressStr = bundle.getString("addressStr");
    remark = bundle.getString("remark");
    tagsList = bundle.getStringArray("tagsList");

    mGson = new Gson();
    classIfyCounselorAdapter = new ClassIfyCounselorAdapter(this, mDataBeans);
    classifyCounselorPresenter = new ClassifyCounselorPresenter(this);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(classIfyCounselorAdapter);
    commonPresenter = new CommonPresenter(MakeChoseActivity.this);
  }

  private void setImageUI() {
    DernRecommendBean.DataBean dataBean = choseUserInfo;
    String avatar = dataBean.getAvatar();
    if (avatar != null && !"".equals(avatar.trim())) {//判断imageUrl是否为null或空字符串
      if (!Utils.isTopURL(avatar)) {//判断imageUrl是不是完整的url
        avatar = ConstantUtils.IMG_IP + dataBean.getAvatar();
      }
      // If the remote image fails to load, Glide shows the bundled default icon instead.
      Glide.with(MakeChoseActivity.this)
        .load(avatar)
        .error(Glide.with(MakeChoseActivity.this)
          .load(R.mipmap.user_default_icon_90))
        .into(mchoseHeaderImage);
    } else {
      mchoseHeaderImage.setImageResource(R.mipmap.user_default_icon_90);
    }
    mchoseUserName.setText(choseUserInfo.getName());

  }
  @Override
  public void setListener() {
    // autoRefresh fires onRefresh, which sets page to 1 and loads the first page; load more stays
    // off while the list does not fill the screen.
    mSmartRefreshLayout.autoRefresh();
    mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    mSmartRefreshLayout.setOnRefreshListener(this);
    mSmartRefreshLayout.setOnLoadMoreListener(this);
    classIfyCounselorAdapter.setOnItemClickListener(new ClassIfyCounselorAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
          // Clearing every flag before setting one keeps exactly one row selected: tapping row 2
          // after row 0 leaves only row 2 marked.
          for(int i=0; i<mDataBeans.size(); i++){
            mDataBeans.get(i).setIsselected(false);
          }
          mDataBeans.get(pos).setIsselected(true);
          classIfyCounselorAdapter.notifyDataSetChanged();
        choseUserInfo = mDataBeans.get(pos);
        setImageUI();

        }
      });

  }

  @Override
  public void onClassIfyCounselorViewSuccess(String result) {
    if (this == null){
      return;
    }
    // isDestroyed exists only from API 17, so older devices skip this check and go on to touch the
    // views.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (getActivity().isDestroyed()) {
        return;
      }
    }
    showTAG("---------------------->系统信息" + result);
    // A zero code means success. Any other code leaves the list unchanged and takes the error
    // path, and the adapter is still notified below.
    int code = Utils.optString(getActivity(), this, result);
    if (code == 0) {
      DernRecommendBean dernRecommendBean = mGson.fromJson(result, DernRecommendBean.class);
      List<DernRecommendBean.DataBean> data = dernRecommendBean.getData();
      // Page 1 replaces the list and switches between the list and the empty placeholder; later
      // pages only append.
      if (page == 1) {
        if (data != null && data.size() != 0) {
          mRecyclerView.setVisibility(View.VISIBLE);
          mNoData.setVisibility(View.GONE);
        } else {
          mRecyclerView.setVisibility(View.GONE);
          mNoData.setVisibility(View.VISIBLE);
        }
        mDataBeans.clear();
        if (data != null) {
          mDataBeans.addAll(data);
        }
        if (mSmartRefreshLayout!=null){
          mSmartRefreshLayout.finishRefresh();
        }
      } else {
        if (data != null) {
          mDataBeans.addAll(data);
        }
        if (mSmartRefreshLayout!=null){
          mSmartRefreshLayout.finishLoadMore();
          // An empty later page ends paging.
          mSmartRefreshLayout.setNoMoreData(data == null || data.size() == 0);
        }
      }
    } else {
      onClassIfyCounselorViewError();
    }
    classIfyCounselorAdapter.notifyDataSetChanged();
  }

  @Override
  public void onClassIfyCounselorViewError() {
    if (mSmartRefreshLayout!=null){
      mSmartRefreshLayout.finishRefresh();
      mSmartRefreshLayout.finishLoadMore();
      mSmartRefreshLayout.setNoMoreData(false);
    }
    // Stepping back makes the next load-more ask for the same page again: if page 3 fails, page
    // drops to 2 and the next onLoadMore requests 3.
    if (page > 1) page -= 1;
  }
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // The page is advanced before the request, and onClassIfyCounselorViewError undoes that if the
    // request fails.
    page++;
    getListData();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    getListData();
  }
  public void getListData() {
     HashMap<String, Object> map = new HashMap<>();
    map.put("page", page);
    // Filters the counselor list by the tags chosen on the form.
    map.put("taxTypeId", tagsList);
    classifyCounselorPresenter.postJsonHttp(MakeChoseActivity.this, ConstantUtils.COUNSELOR_CLASSIFY_LIST_1, Utils.getRequestBody(map));
  }

  @Override
  public void onCommonSuccess(String json) {
    LoadingView.dismissLoading(loading);
    // The code is read first, but the body is also parsed into CommonBean so that its message can
    // be shown when the code is not zero.
    int reruenCode = Utils.optString(getActivity(), this, json);
    Gson gson = new Gson();
    CommonBean commonBean = gson.fromJson(json, CommonBean.class);
    if (reruenCode == 0) {
      ToastView("保存成功");
      Bundle bundle = new Bundle();
      // false tells MakeSuccessActivity that its back arrow should go home instead of only closing
      // itself.
      bundle.putBoolean("isback",false);
      Intent intent = new Intent(getApplicationContext(), MakeSuccessActivity.class);
      intent.putExtras(bundle);
      startActivity(intent);
    } else {
      ToastView(commonBean.getMessage());
    }
  }

  @Override
  public void onCommonError() {
    ToastView("保存失败");
    // The loading dialog is dismissed on both outcomes, success and error.
    LoadingView.dismissLoading(loading);
  }
}
