/*
 * Base for fragments. onCreateView inflates the subclass's layout, binds ButterKnife fields and
 * runs the three setup hooks. The binding is undone when the view is destroyed. Subclasses also
 * get log and toast helpers.
 */
package com.pm.hsd.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @description Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * Setup order as in BaseActivity: inflate the layout, bind views, then initView, initData and
     * setListener.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        // Bound before initView so every hook can use @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. The fragment can outlive its view and build a new one later in
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * 获取布局文件id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView(View view);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 获取布局监听
     */
    public abstract void setListener();

    /**
     * 打印log
     */
    public void showTAG(String data) {
        Log.e("提示:>>>>>>", data);
    }

    /**
     * Toast显示
     */
    public void ToastView(String data) {
        // Uses the application context; getActivity must not be null, so call this only while the
        // fragment is attached.
        Toast.makeText(getActivity().getApplicationContext(), data, Toast.LENGTH_SHORT).show();
    }
}
