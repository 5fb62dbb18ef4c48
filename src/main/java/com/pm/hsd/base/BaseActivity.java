/*
 * Base activity that screens extend. onCreate registers the activity with BaseApplication,
 * inflates the layout a subclass names through getResId and binds views with ButterKnife. It then
 * calls the subclass hooks initView, initData and setListener in that order. onDestroy undoes the
 * binding and the registration, and finish hides the soft keyboard. It also offers shared helpers
 * for toasts, logging, keyboard hiding and status bar coloring.
 */
package com.pm.hsd.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pm.hsd.BaseApplication;

/**
 * @description 基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it.
     */
    private Unbinder unbinder;
    /**
     * Filled lazily by hideSoftKeyBoard and set back to null in onDestroy.
     */
    private InputMethodManager imm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application's list holds this activity
        // for its whole lifetime.
        BaseApplication.getApplication().addActivity(this);
        // A result of 0 or less skips inflating a layout.
        if (getResId() > 0) {
            setContentView(getResId());
        }
        // Binding must follow setContentView, because ButterKnife looks up views in the content
        // that exists at this moment; the three hooks below can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        setListener();

    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }


    /**
     * 初始化View
     */
    public abstract void initView();


    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * 获取布局文件id
     *
     * @return
     */
    public abstract int getResId();

    /**
     * 获取布局监听
     */

    public abstract void setListener();

    /**
     * 打印log
     *
     * @param data
     */
    public void showTAG(String data) {
        // Logs at error level under one fixed tag for every message.
        Log.e("提示:>>>>>>", data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imm = null;
        // Clears ButterKnife's references to this activity's views.
        unbinder.unbind();
        BaseApplication.getApplication().removeActivity(this);
    }

    public void finish() {
        super.finish();
        // Runs after super.finish, so the keyboard of whatever view still has focus closes as the
        // screen leaves.
        hideSoftKeyBoard();
    }

    /**
     * Toast显示
     *
     * @param data
     */
    public void ToastView(String data) {
        // Uses the application context and a short duration.
        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
    }

    protected void hideSoftInputMethod(View view) {
        // Fetches a fresh InputMethodManager rather than the cached field, and hides input tied to
        // the given view's application window token, with no flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public void hideSoftKeyBoard() {
        final View currentfocusedView = getCurrentFocus();
        // Lazy lookup; when no view has focus, nothing is hidden.
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (currentfocusedView != null && this.imm != null) {
            this.imm.hideSoftInputFromWindow(currentfocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    protected void setStatusBar(@ColorInt int color) {
        int edition = Build.VERSION.SDK_INT;
        if (edition >= Build.VERSION_CODES.M) {  //安卓版本6.0及以上才修改状态栏
            // Drawing the system bar backgrounds and clearing translucent status are both needed
            // before setStatusBarColor takes effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            // Example: Color.WHITE has luminance 1.0, so the light flag is set and the status bar
            // icons turn dark; black (0.0) takes the else branch, which resets every system UI
            // flag to 0.
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    protected BaseActivity getActivity() {
        return this;
    }

    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;  //亮度不低于0.5视为浅色
    }

    @ColorInt
    protected int getStatusBarColor() {  //获取当前页面状态栏的背景颜色
        // Default bar color is white.
        return Color.WHITE;
    }


}
