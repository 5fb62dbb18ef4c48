/*
 * Reads the tax result passed in the intent and writes each amount into its TextView as yuan with
 * two decimals. The rate is shown as a whole number followed by a percent sign.
 */
package com.pm.hsd.activity.My;

import android.view.View;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.CalculatorBean;

/**
 * 个税计算结果：显示计算器页面传入的 "resultBean"，金额单位为分
 */
public class CalulatorResultActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_calulator_result;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_name_1)).setText("计算结果");
    }

    @Override
    public void initData() {
        // The caller must put a CalculatorBean.DataBean under "resultBean"; without it resultBean
        // is null and the lines below fail.
        CalculatorBean.DataBean resultBean = (CalculatorBean.DataBean) getIntent().getSerializableExtra("resultBean");
        ((TextView) findViewById(R.id.salaryText)).setText(toYuan(resultBean.getSalary()));
        ((TextView) findViewById(R.id.premiumText)).setText(toYuan(resultBean.getPremium()));
        ((TextView) findViewById(R.id.taxableText)).setText(toYuan(resultBean.getTaxableIncome()));
        ((TextView) findViewById(R.id.rateText)).setText(resultBean.getRate() + "%");
        ((TextView) findViewById(R.id.deductionText)).setText(toYuan(resultBean.getQuickDeduction()));
        ((TextView) findViewById(R.id.taxText)).setText(toYuan(resultBean.getTax()));
        ((TextView) findViewById(R.id.incomeText)).setText(toYuan(resultBean.getAfterTaxIncome()));
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //分转元，保留两位小数
    private String toYuan(long cents) {
        // Dividing by 100.0 gives a double, which %.2f prints with two decimals. For example,
        // 1234567 fen prints 12345.67 and 5 fen prints 0.05. The default locale chooses the
        // decimal separator.
        return String.format("%.2f", cents / 100.0);
    }
}
