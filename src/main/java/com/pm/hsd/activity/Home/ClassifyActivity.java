/*
 * Shows every category in a RecyclerView and opens ClassIfyListActivity in its single-category
 * mode when one is tapped. initView builds the adapter over the dataBeans field, along with the
 * presenter. initData and setListener use both, so initView must run before them. initData posts
 * an empty body to the category list address. The presenter answers through onClassIfyViewSuccess,
 * which refills dataBeans and refreshes the adapter.
 */
package com.pm.hsd.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.adapter.ClassifyAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.ClassifyBean;
import com.pm.hsd.presenter.ClassifyPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends BaseActivity implements ClassifyPresenter.IClassIfyView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.mclassifyList)
    RecyclerView mclassifyList;
    ClassifyAdapter classifyAdapter;
    ClassifyPresenter classifyPresenter;
    /**
     * Refilled in place: the reference handed to the adapter in initView is never reassigned.
     */
    private List<ClassifyBean.DataBean> dataBeans = new ArrayList<>();
    @Override
    public int getResId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initView() {
        titleName.setText("全部分类");
        classifyAdapter = new ClassifyAdapter(this, dataBeans);
        classifyPresenter = new ClassifyPresenter(this);
        mclassifyList.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        mclassifyList.setAdapter(classifyAdapter);
        mclassifyList.setNestedScrollingEnabled(false);
        mclassifyList.setFocusable(false);
    }

    @Override
    public void initData() {
        getClassifyData();
    }

    @Override
    public void setListener() {
        classifyAdapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title,String typeId) {
                // Passes title and typeId as Strings with isAll true, the form the list screen
                // reads in its single-category mode.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("typeId", typeId);
                bundle.putBoolean("isAll", true);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ClassIfyListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getClassifyData() {
        Map<String,Object> params = new HashMap<>();
        // An empty map still goes out as the request body.
        classifyPresenter.postJsonHttp(this, ConstantUtils.QUESTION_CLASSIFY_LIST, Utils.getRequestBody(params));
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.back) finish();
    }

    @Override
    public void onClassIfyViewSuccess(String json) {
        // Only a result of 0 counts as success here.
        int errorNo = Utils.optString(getActivity(), this, json);
        if(errorNo == 0){
            Gson gson = new Gson();
            ClassifyBean data = gson.fromJson(json, ClassifyBean.class);
            // This local shadows the field: the field is cleared, then filled from it.
            List<ClassifyBean.DataBean> dataBeans = data.getData();
            this.dataBeans.clear();
            // Null or empty data leaves the list empty after a successful call.
            if(dataBeans != null && dataBeans.size() > 0){
                this.dataBeans.addAll(dataBeans);
            }
        }
        // Runs on every success callback. With a non-zero code the list keeps its previous
        // contents.
        classifyAdapter.notifyDataSetChanged();
    }

    /**
     * Failures are ignored, so the list stays as it was.
     */
    @Override
    public void onClassIfyViewError() {

    }

}
