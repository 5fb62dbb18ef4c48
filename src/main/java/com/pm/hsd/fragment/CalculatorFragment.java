/*
 * Personal income tax calculator screen. When the pre-tax salary and social insurance inputs are
 * not empty, summaryBtnClick shows a loading dialog and posts both amounts as a JSON body through
 * CommonPresenter. On a zero result code it opens CalulatorResultActivity with the response data.
 * The reset button clears the same two inputs, and both buttons hide the soft keyboard first. The
 * loading field is shared between the request and its callbacks, which dismiss it.
 */
package com.pm.hsd.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.activity.My.CalulatorResultActivity;
import com.pm.hsd.base.BaseFragment;
import com.pm.hsd.bean.CalculatorBean;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.view.LoadingView;

import java.util.HashMap;

/**
 * @description 计算器
 */

public class CalculatorFragment extends BaseFragment {
    @BindView(R.id.title_name_1)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titeLable)
    TextView mtiteLable;

    @BindView(R.id.input_1)
    EditText input_1;

    @BindView(R.id.input_2)
    EditText input_2;//税前收入

    @BindView(R.id.input_3)
    EditText input_3;//五险一金


    @BindView(R.id.input_4)
    EditText input_4;
    /**
     * Looked up lazily in hideSoftKeyBoard and kept for later calls.
     */
    private InputMethodManager imm;
    /**
     * Set on each calculation and dismissed by whichever callback answers the request.
     */
    Dialog loading;//加载框

    @Override
    public void initView(View view) {
        titleName.setText("计算器");
        back.setVisibility(View.INVISIBLE);
        // The heading text ends with the value from Utils.getYears.
        mtiteLable.setText("个人所得税计算器"+Utils.getYears());
    }

    @Override
    public void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_calculator;
    }

    @Override
    public void setListener() {

    }

    /**
     * 隐藏软键盘
     */

    public void hideSoftKeyBoard() {
        // Same logic as BaseActivity.hideSoftKeyBoard, but it goes through the host activity;
        // nothing is hidden when no view has focus.
        final View currentfocusedView = getActivity().getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (currentfocusedView != null && this.imm != null) {
            this.imm.hideSoftInputFromWindow(currentfocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    /**
     * 计算结果
     */
    @OnClick(R.id.summaryBtn)
    public void summaryBtnClick() {
        // Hiding first means the keyboard closes even when the checks below stop the calculation.
        hideSoftKeyBoard();
        String nowMoney = input_2.getText().toString();
        String safeMoney = input_3.getText().toString();


        // Checks run in order, so a blank salary is reported before a blank insurance amount, and
        // nothing is sent until both pass.
        if (nowMoney == null || nowMoney.length() <= 0) {
            ToastView("请输入税前工资");
            return;
        }
        if (safeMoney == null || safeMoney.length() <= 0) {
            ToastView("请输入各项社会保险费");
            return;
        }

        // Shown only after validation, so the early returns never leave a dialog open.
        loading = LoadingView.showLoading(getContext(), "计算中...");
        HashMap<String, Object> calulatorMap = new HashMap<>();
        // Long.parseLong reads each entry as a whole number, and both are multiplied by 100 before
        // sending; for example, an entry of 8000 is sent as 800000.
        calulatorMap.put("premium", Long.parseLong(safeMoney) * 100);//五险一金
        calulatorMap.put("salary", Long.parseLong(nowMoney) * 100);//税前工资

        CommonPresenter commonPresenter = new CommonPresenter();
        // Utils.getRequestBody turns the map into the JSON request body posted to
        // API_INDIVIDUALINCOMETAX.
        commonPresenter.postJsonHttp(getContext(), ConstantUtils.API_INDIVIDUALINCOMETAX,
                Utils.getRequestBody(calulatorMap), new CommonPresenter.ICommonView() {
                    @Override
                    public void onCommonSuccess(String json) {
                        // Dismissed before parsing, so the dialog closes whatever the result.
                        LoadingView.dismissLoading(loading);

                        // The status code comes from Utils.optString; the whole response is then
                        // parsed into CalculatorBean for either its data or its message.
                        int code = Utils.optString(getActivity(), getContext(), json);
                        Gson gson = new Gson();
                        CalculatorBean calculatorBean = gson.fromJson(json, CalculatorBean.class);
                        if (code == 0) {
                            ToastView("计算成功");
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CalulatorResultActivity.class);
                            // The result object is passed under the key resultBean for
                            // CalulatorResultActivity to read.
                            intent.putExtra("resultBean", calculatorBean.getData());
                            startActivity(intent);
                        } else {
                            // A nonzero code shows the response's message instead of opening the
                            // result screen.
                            ToastView(calculatorBean.getMessage());
                        }

                    }

                    @Override
                    public void onCommonError() {
                        ToastView("计算失败");
                        LoadingView.dismissLoading(loading);
                    }
                });
    }

    /**
     * 重置
     *
     * @param view
     */
    @OnClick(R.id.resetBtnClick)
    public void resetContent(View view) {
        // Only input_2 and input_3 are cleared.
        hideSoftKeyBoard();
        input_2.setText("");
        input_3.setText("");
    }


}
