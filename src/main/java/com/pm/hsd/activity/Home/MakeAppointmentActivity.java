/*
 * Collects an offline appointment request: a date, an 11-character phone, an address, an optional
 * remark and at least one tag picked from a server list. initView reads counselorId from the
 * intent and shows either the submit button (id above 0) or the title-bar next button. initData
 * requests the tags, and the success callback fills tagsList. Tag clicks add or remove entries in
 * chosetagsList, which backs the chosen-tags view. gotoNextPage validates the form, then either
 * posts it to the save endpoint or hands the values to MakeChoseActivity.
 */
package com.pm.hsd.activity.Home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.adapter.ClassIfyChoseTagAdapter;
import com.pm.hsd.adapter.ClassIfyTagAdapter;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.ClassifyTagsBean;
import com.pm.hsd.bean.CommonBean;
import com.pm.hsd.presenter.ClassifyTagsPresenter;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.AutoLineFeedLayoutManager;
import com.pm.hsd.view.LoadingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 预约
 */
public class MakeAppointmentActivity extends BaseActivity implements ClassifyTagsPresenter.IClassIfyTagsView {

    @BindView(R.id.title_name_1)
    TextView titleName;
    /**
     * The second title view serves as the clickable next button.
     */
    @BindView(R.id.title_name_2)
    TextView nextBtnItem;
    @BindView(R.id.timeVallable)
    TextView mtimeVallable;                 //预约时间
    @BindView(R.id.nowsubmitQuestion)
    Button mnowsubmitQuestion;              //立即提交预约
    @BindView(R.id.mEvaluateContent)
    EditText mmEvaluateContent;             //备注信息
    @BindView(R.id.makeaddress)
    EditText mmakeaddress;                  //预约地址
    @BindView(R.id.makePhone)
    EditText mmakePhone;                  //手机号码
    @BindView(R.id.mTagsView)
    RecyclerView mTagsView;                 //已选标签
    @BindView(R.id.mtagRecyclerView)
    RecyclerView mtagRecyclerView;          //标签列表
    @BindView(R.id.bgchoseTags)             //标签弹出内容
    RelativeLayout mbgchoseTags;
    private ClassIfyChoseTagAdapter choseTagAdapter;
    private ClassIfyTagAdapter classIfyTagAdapter;
    /**
     * Tags the user picked, in pick order; the chosen-tags adapter shares this list object.
     */
    private List<ClassifyTagsBean.DataBean> chosetagsList = new ArrayList<>();
    private List<ClassifyTagsBean.DataBean> tagsList = new ArrayList<>();
    private ClassifyTagsPresenter classifyTagsPresenter;
    private Dialog loading;

    /**
     * Stays 0 when the extras or the key are absent, and 0 selects the next-page flow instead of
     * direct saving.
     */
    private long counselorId;              //咨询师ID




    @Override
    public int getResId() {
        return R.layout.activity_make_appoint_ment;
    }

    @Override
    public void initView() {
        titleName.setText("线下预约");

        nextBtnItem.setText("下一步");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            counselorId = bundle.getLong("counselorId");
        }

        // Both buttons are hidden first and exactly one is shown: for example, counselorId 12
        // shows only submit, while 0 shows only the title next button.
        nextBtnItem.setVisibility(View.GONE);
        mnowsubmitQuestion.setVisibility(View.GONE);

        if (counselorId > 0) {
            mnowsubmitQuestion.setVisibility(View.VISIBLE);
        } else {
            nextBtnItem.setVisibility(View.VISIBLE);
        }


        nextBtnItem.setTextColor(getResources().getColor(R.color.color_FF4C45));
        classifyTagsPresenter = new ClassifyTagsPresenter(this);
        // Adapters receive the list objects themselves, so later updates mutate them in place and
        // then notify.
        classIfyTagAdapter = new ClassIfyTagAdapter(this, tagsList);
        choseTagAdapter = new ClassIfyChoseTagAdapter(this, chosetagsList);

        // Nested scrolling and focus are switched off for both tag lists.
        mtagRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        mtagRecyclerView.setAdapter(classIfyTagAdapter);
        mtagRecyclerView.setNestedScrollingEnabled(false);
        mtagRecyclerView.setFocusable(false);

        mTagsView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        mTagsView.setAdapter(choseTagAdapter);
        mTagsView.setNestedScrollingEnabled(false);
        mTagsView.setFocusable(false);


    }

    @Override
    public void initData() {
        getTagsData();

    }

    private void getTagsData() {
        // The tag request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        classifyTagsPresenter.postJsonHttp(this, ConstantUtils.API_GET_ALL_TAX_TYPE_LIST, Utils.getRequestBody(map));
    }

    @Override
    public void setListener() {

        classIfyTagAdapter.setOnItemClickListener(new ClassIfyTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, boolean isChoose) {

                // postion indexes tagsList, so it must match the full list shown by the tag
                // adapter.
                ClassifyTagsBean.DataBean dataBean = tagsList.get(postion);

                // Deselecting removes only the first chosen entry whose id equals this tag's id,
                // then stops; selecting appends the tag to the end.
                if (!isChoose) {
                    //如果已经选择的有这个标签删除
                    for (int i = 0; i < chosetagsList.size(); i++) {
                        if (chosetagsList.get(i).getId().equals(dataBean.getId())) {
                            chosetagsList.remove(i);
                            break;
                        }
                    }
                } else {

                    chosetagsList.add(dataBean);
                }

                choseTagAdapter.notifyDataSetChanged();

            }
        });

        mnowsubmitQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit goes through the same validation and branching as the title next button.
                gotoNextPage();
            }
        });
    }

    /**
     * Fetched on the first keyboard hide and reused afterwards.
     */
    private InputMethodManager imm;

    @Override
    public void hideSoftKeyBoard() {

        //隐藏软键盘
        View view = getCurrentFocus();

        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        }

        // With no focused view there is no window token, so nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    private String timeStr;


    @OnClick(R.id.mTimeItem)
    public void choseMakeTime(View view) {

        // The keyboard is hidden before the picker opens; the picker shows only year, month and
        // day columns and can be dismissed by tapping outside.
        hideSoftKeyBoard();

        //时间选择器

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Milliseconds are cut to whole seconds as a string for Utils.timeTodate, e.g.
                // 1500000000123 ms becomes "1500000000".
                long count = date.getTime();
                String dateStr = count / 1000 + "";


                // timeStr stays null until a date is confirmed, and gotoNextPage rejects the form
                // while it is null or empty.
                timeStr = Utils.timeTodate(dateStr);
                mtimeVallable.setText(timeStr);
                mtimeVallable.setTextColor(getResources().getColor(R.color.color_333333));

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("请选择时间")//标题
                .setTitleSize(14)//标题文字大小
                .setOutSideCancelable(true)

                .setTitleColor(getResources().getColor(R.color.color_666666))
                .setSubmitColor(getResources().getColor(R.color.color_FF4C45))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_AAAAAA))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.color_F5F5F5))//标题背景颜色

                .isCenterLabel(false)

                .build();

        pvTime.show();


    }

    @Override
    public void onClassIfyTagsViewSuccess(String content) {

        // Only a code of 0 leads to parsing the body into tags.
        int code = Utils.optString(getActivity(), this, content);

        if (code == 0) {
            Gson gson = new Gson();
            ClassifyTagsBean classifyTagsBean = gson.fromJson(content, ClassifyTagsBean.class);
            List<ClassifyTagsBean.DataBean> dataBeans = classifyTagsBean.getData();
            // Clearing first keeps repeated loads from duplicating tags; null or empty data leaves
            // the list empty.
            tagsList.clear();
            if (dataBeans != null && dataBeans.size() > 0) {
                tagsList.addAll(dataBeans);
            }


        }

        // Runs even for a nonzero code, in which case the list is unchanged.
        classIfyTagAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the tag list simply stays as it was.
     */
    @Override
    public void onClassTagsIfyViewError() {

    }

    @OnClick({R.id.back, R.id.chosebtn, R.id.close_tag_icon, R.id.title_name_2})
    public void onViewClicked(View view) {

        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;

            case R.id.chosebtn:
                // chosebtn opens the tag panel, and close_tag_icon hides it.
                mbgchoseTags.setVisibility(View.VISIBLE);
                break;

            case R.id.close_tag_icon:
                mbgchoseTags.setVisibility(View.GONE);
                break;
            case R.id.title_name_2:

                gotoNextPage();


                break;

        }

    }

    /***
     * 下一步完善信息
     */
    private void gotoNextPage() {


        hideSoftKeyBoard();


        // Checks run in a fixed order, and the first failure shows its toast and returns, so one
        // message appears per attempt.
        if (timeStr == null || timeStr.length() <= 0) {

            ToastView("请选择预约时间");
            return;
        }

        String phoneStr = mmakePhone.getText().toString();

        // Only the length is checked: a 10-character entry such as "0123456789" is rejected, while
        // any 11 characters pass.
        if (phoneStr == null || phoneStr.length() <= 0 || phoneStr.length() != 11) {

            ToastView("请输入正确的手机号码");
            return;
        }

        String addressStr = mmakeaddress.getText().toString();

        if (addressStr == null || addressStr.length() <= 0) {

            ToastView("请输入预约地址");
            return;
        }


        // The remark is optional and may be empty.
        String remarkStr = mmEvaluateContent.getText().toString();

        if (chosetagsList == null || chosetagsList.size() <= 0) {

            ToastView("请至少选择一个标签");
            return;
        }

        // Only the tag ids are sent onward, not the whole tag objects.
        List<String> strings = new ArrayList<>();

        for (int i = 0; i < chosetagsList.size(); i++) {
            strings.add(chosetagsList.get(i).getId());
        }


        // With a counselor known, the request is saved directly, with the tags under taxTypeIds.
        if (counselorId > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("expectedAddress", addressStr);
            map.put("counselorId", counselorId);
            map.put("expectedTime", timeStr);
            map.put("phone", phoneStr);
            map.put("remark", remarkStr);
            map.put("taxTypeIds", strings);

            CommonPresenter commonPresenter = new CommonPresenter();
            // The dialog is kept in a field so both callbacks can dismiss it.
            loading = LoadingView.showLoading(this, "保存中...");
            commonPresenter.postJsonHttp(this, ConstantUtils.API_MAKE_SAVE_APPOINTMENT, Utils.getRequestBody(map), new CommonPresenter.ICommonView() {
                @Override
                public void onCommonSuccess(String content) {

                    LoadingView.dismissLoading(loading);

                    int coder = Utils.optString(getActivity(), MakeAppointmentActivity.this, content);

                    // The body is parsed before the code is checked so that a failure can show the
                    // server's message.
                    CommonBean commonBean = new Gson().fromJson(content, CommonBean.class);
                    if (coder == 0) {

                        ToastView("保存成功");

                        Bundle bundle = new Bundle();
                        // The form is finished after opening the success screen, so back does not
                        // return to it.
                        bundle.putBoolean("isback", true);
                        Intent intent = new Intent(getApplicationContext(), MakeSuccessActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    } else {

                        ToastView(commonBean.getMessage());
                    }
                }

                @Override
                public void onCommonError() {

                    ToastView("保存失败");
                    LoadingView.dismissLoading(loading);
                }
            });


        } else {


            // Values travel by bundle with the tags as a String array; this activity is not
            // finished, so the user can come back and edit.
            Bundle bundle = new Bundle();
            bundle.putString("makeTime", timeStr);
            bundle.putString("phoneStr", phoneStr);
            bundle.putString("addressStr", addressStr);
            bundle.putString("remark", remarkStr);
            bundle.putStringArray("tagsList", strings.toArray(new String[strings.size()]));
            Intent intent = new Intent(getApplicationContext(), MakeChoseActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);


        }
    }
}
