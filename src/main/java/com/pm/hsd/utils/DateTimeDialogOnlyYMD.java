/*
 * Shows a date picker dialog that can hide its year, month or day spinner and reports the chosen
 * date through MyOnDateSetListener. The public constructor stores the visibility flags and
 * listener and then runs init, which inflates the layout, wires both buttons and measures the
 * content width; hideOrShow toggles the dialog and uses that width. OK builds a Date from the
 * picker and passes it with a type code: 1 year only, 2 year and month, 3 full date.
 */
package com.pm.hsd.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.pm.hsd.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimeDialogOnlyYMD extends AlertDialog implements
        android.view.View.OnClickListener {
    private DatePicker mDatePicker;
    private Button cancleButton;
    private Button okButton;
    private MyOnDateSetListener onDateSetListener;
    private boolean isDayVisible = true;
    private boolean isMonthVisible = true;
    private boolean isYearVisible = true;
    private int measureWidth;

    /**
     * This constructor and the three-argument one skip init, so no layout, buttons or width are
     * set up.
     */
    protected DateTimeDialogOnlyYMD(Context context) {
        super(context);
    }

    public DateTimeDialogOnlyYMD(Context context, MyOnDateSetListener onDateSetListener, boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        super(context);
        this.isDayVisible = isDayVisible;
        this.isMonthVisible = isMonthVisible;
        this.isYearVisible = isYearVisible;
        this.onDateSetListener = onDateSetListener;
        this.isDayVisible = isDayVisible;
        init();
    }

    protected DateTimeDialogOnlyYMD(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_date_picker_dialog, null);

        setView(view);
        mDatePicker = view.findViewById(R.id.datePicker);
        LinearLayout buttonGroup = view.findViewById(R.id.buttonGroup);
        cancleButton = view.findViewById(R.id.cancelButton);
        okButton = view.findViewById(R.id.okButton);
        //初始化日历对象 注意月份默认从0开始
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        cancleButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Reaches into the picker's own view tree: the first child's first child is taken as the
        // row of spinners, with year, month and day at positions 0, 1 and 2; hidden spinners keep
        // their values and are still read on OK.
        if (!isYearVisible) {
            //隐藏年份
            ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        }
        if (!isMonthVisible) {
            //隐藏月份
            ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
        }
        if (!isDayVisible) {
            //隐藏天
            ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }

        //获取宽度
        int specMode = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        buttonGroup.measure(specMode, specSize);
        mDatePicker.measure(specMode, specSize);
        if (buttonGroup.getMeasuredWidth() > mDatePicker.getMeasuredWidth()) {
            measureWidth = buttonGroup.getMeasuredWidth();
        } else {
            measureWidth = mDatePicker.getMeasuredWidth();
        }

    }

    /**
     * 根据当前状态显示或隐藏对话框
     */
    public void hideOrShow() {
        if (this == null) {
            return;
        }
        if (!(this.isShowing())) {
            this.show();
            Window dateDialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dateDialogWindow.getAttributes();

            // Width is set after show() so it replaces the size the dialog window takes on when
            // shown; 100 pixels are added to the measured width, so 600 becomes 700.
            lp.width = measureWidth + 100;

            dateDialogWindow.setAttributes(lp);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();

                break;
            case R.id.okButton:
                // Only these three flag combinations send a callback; any other mix, such as month
                // without year, sends nothing but still closes the dialog.
                if(isYearVisible && !isMonthVisible && !isDayVisible){ //年选择器
                    Log.e("type","年选择器");
                    onOkButtonClick(1);
                }else if(isYearVisible && isMonthVisible && !isDayVisible){ //年月选择器
                    Log.e("type","年月选择器");
                    onOkButtonClick(2);
                }else if(isYearVisible && isMonthVisible && isDayVisible){ //年月日选择器
                    Log.e("type","年月日选择器");
                    onOkButtonClick(3);
                }
                dismiss();

                break;
        }

    }

    /**
     * 弹窗点击确定的时候进行时间选择
     * 1。年2。年月3。年月日
     */
    private void onOkButtonClick(int type) {
        // Starting from the current time keeps the present hour and minutes; only year, month and
        // day come from the picker. DatePicker months are 0-based like Calendar.MONTH, so they
        // pass straight through, and only the log adds 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mDatePicker.getYear());
        calendar.set(Calendar.MONTH, mDatePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        calendar.getTime();
        if (onDateSetListener != null) {
            if (type == 1) {
                onDateSetListener.onDateSet(calendar.getTime(),1);
            }else if(type == 2){
                onDateSetListener.onDateSet(calendar.getTime(),2);
            }else if(type == 3){
                onDateSetListener.onDateSet(calendar.getTime(),3);
            }
        }
        Log.i("testss", mDatePicker.getYear() + "====" + (mDatePicker.getMonth() + 1) + "==" + mDatePicker.getDayOfMonth());
    }


    public interface MyOnDateSetListener {
        void onDateSet(Date date, int type);
    }
}
