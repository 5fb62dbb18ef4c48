/*
 * Hosts the main screen, where a bottom RadioGroup swaps five fragments inside the R.id.mViewPager
 * container. Each fragment is created on its first selection and after that only hidden and shown.
 * Fragments are tagged so that, after recreation, initView can find the ones the FragmentManager
 * restored. initData asks the update service about a newer build. setListener registers two
 * broadcast receivers, which onDestroy unregisters: one forwards new-message broadcasts to a
 * static callback, and the other, on login, notifies a second static callback and caches the chat
 * list in SPUtil.
 */
package com.pm.hsd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.bean.AppUpdateBean;
import com.pm.hsd.bean.MsgListBean;
import com.pm.hsd.bean.SendMsgBean;
import com.pm.hsd.fragment.AnswerFragment;
import com.pm.hsd.fragment.CalculatorFragment;
import com.pm.hsd.fragment.HomeFragment;
import com.pm.hsd.fragment.MyFragment;
import com.pm.hsd.fragment.NewsFragment;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.SPUtil;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.httputils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Static, so there is one listener for the whole class. Each setMsgCallBack call replaces it,
     * and newMsgNote invokes it.
     */
    private static newMsgCallBack msgCallBack;
    public static void setMsgCallBack(newMsgCallBack callBack) {
        msgCallBack = callBack;
    }


    /**
     * Static like msgCallBack. The login receiver calls it before reloading the chat list.
     */
    private static ChangeUserDataCallBack mCallBack;
    public static void setChangeDataCallBack(ChangeUserDataCallBack callBack){
        mCallBack = callBack;
    }

    protected ImageView imgProtruding;
    protected TextView tvProtruding;

    public interface newMsgCallBack {
        void newMsg();
    }

    public interface ChangeUserDataCallBack {
        void changeUserDataCall();
     }

    private RadioGroup mRadioButtonRg;
    private HomeFragment mHomeFragment;
    private NewsFragment mNewsFragment;
    private AnswerFragment mAnswerFragment;
    private MyFragment mMyFragment;
    private CalculatorFragment mCalculatorFragment;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tag of the home fragment, shared by the first add in onCreate, the lookup in initView and
     * the tab switch.
     */
    private static String homepage = "mHomeFragment";

    private FragmentManager fm;
    FragmentTransaction transaction;
    /**
     * A fresh transaction is started on each tab change and committed at the end of
     * onCheckedChanged.
     */
    private FragmentTransaction transaction1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the FragmentManager restores the tagged
        // fragments itself, and a replace here would discard them.
        if (savedInstanceState == null)
        {
            FragmentManager manager = getSupportFragmentManager();
            mHomeFragment = new HomeFragment();
            manager.beginTransaction().replace(R.id.mViewPager, mHomeFragment, homepage).commit();
        }
    }

    @Override
    public int getResId()
    {
        return R.layout.activity_home;
    }

    @Override
    public void initView()
    {
        mRadioButtonRg = findViewById(R.id.rg_oper);
        mRadioButtonRg.setOnCheckedChangeListener(this);
        fm =  getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // Each lookup yields null for a fragment not yet added, which onCheckedChanged treats as
        // "create on first selection".
        mHomeFragment = (HomeFragment) fm.findFragmentByTag(homepage);
        mNewsFragment = (NewsFragment) fm.findFragmentByTag("mNewsFragment");
        mAnswerFragment = (AnswerFragment) fm.findFragmentByTag("mAnswerFragment");
        mMyFragment = (MyFragment) fm.findFragmentByTag("mMyFragment");
        mCalculatorFragment = (CalculatorFragment) fm.findFragmentByTag("mCalculatorFragment");
    }

    @Override
    public void initData()
    {
        //获取App升级数据
        getAPPUpted();
    }

    /**
     * 获取App升级数据
     */
    private void getAPPUpted() {
        // Request fields for the update service: root, os and the installed version.
        Map<String,String> map = new HashMap<>();
        map.put("root","1");
        map.put("os","android");
        // The installed versionCode: the server answers with data only for a newer one.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        // Sent as a decimal string: versionCode 12 goes out as "12". If the package lookup fails
        // it stays 0.
        map.put("appVersion",versionCode + "");
        // POSTs the map to the latest-version address through UpdateAppHttpUtil, with the download
        // notification's progress turned off. parseJson turns the reply into the library's update
        // description.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(ConstantUtils.APP_LASTVERSION)
                .setPost(true)
                .setParams(map)
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        showTAG("--------应用升级地址返回------->"+json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        // With no data object the bean is returned untouched, without the "Yes"
                        // flag.
                        AppUpdateBean appUpdateBean = new Gson().fromJson(json, AppUpdateBean.class);
                        AppUpdateBean.DataBean dataBean = appUpdateBean.getData();
                        if(dataBean != null){
                            // Only a value of 2 makes the update mandatory. A 1, or any other
                            // value, leaves it optional.
                            boolean isConstraint = dataBean.getIsForcedUpdate() == 2;
                            // Any data object at all switches the update on. The version, download
                            // URL and notes are copied as given.
                            updateAppBean
                                    //是否更新Yes,No
                                    .setUpdate("Yes")
                                    //新版本号
                                    .setNewVersion(dataBean.getAppVersion())
                                    //下载地址
                                    .setApkFileUrl(dataBean.getAppURL())
                                    //更新内容
                                    .setUpdateLog(dataBean.getUpdateRemark())
                                    //是否强制更新
                                    .setConstraint(isConstraint);
                        }
                        return updateAppBean;
                    }

                    // No extra work is done before or after the check.
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Both receivers are set by field initializers, so they are non-null here. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, so this relies on
        // setListener having run.
        if (broadcastReceiver != null)
        {
            unregisterReceiver(broadcastReceiver);
        }

        if (newMsgNote != null)
        {
            unregisterReceiver(newMsgNote);
        }
    }

    @Override
    public void setListener()
    {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter("com.sw.login");
        // Login broadcasts go to broadcastReceiver. The filter matches only this exact action.
        registerReceiver(broadcastReceiver, intentFilter);

        // New-message broadcasts go to newMsgNote.
        IntentFilter intentFilter1 = new IntentFilter("com.sw.new.msg");
        registerReceiver(newMsgNote, intentFilter1);

    }

    /**
     * On login, first lets the registered listener refresh user data, then reloads the chat list
     * and caches it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mCallBack != null){
                mCallBack.changeUserDataCall();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("id", "0");
            // The reply comes back through ICommonView, and errors are ignored.
            new CommonPresenter().postJsonHttp(HomeActivity.this, ConstantUtils.API_LOAD_USER_CHAT_LIST, Utils.getRequestBody(map),
                    new CommonPresenter.ICommonView() {
                @Override
                public void onCommonSuccess(String response) {
                    int errorNo = Utils.optString(getActivity(), HomeActivity.this, response);
                    Gson gson = new Gson();
                    // Only a 0 result with a non-empty list overwrites the cache. An empty list
                    // keeps whatever was stored before.
                    if (errorNo == 0) {
                        MsgListBean msgListBean = gson.fromJson(response, MsgListBean.class);
                        List<SendMsgBean.DataBean> listBeans = msgListBean.getData();
                        if (listBeans != null && listBeans.size() > 0) {
                            // Stores the JSON of the list alone under "com.sw.msg", not the whole
                            // reply.
                            SPUtil.put("com.sw.msg", gson.toJson(listBeans));
                        }
                    }
                }
                @Override
                public void onCommonError() {

                }
            });
        }
    };

    /**
     * Only relays the event. With no callback set, the broadcast has no effect.
     */
    BroadcastReceiver newMsgNote = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(msgCallBack != null){
                msgCallBack.newMsg();
            }
        }
    };

    /**
     * Hides every fragment that exists, then shows or creates the selected one in the same
     * transaction. Hidden fragments stay alive and keep their state. Example: a first tap on rd_me
     * hides home and adds MyFragment tagged "mMyFragment"; a later tap on rd_home hides MyFragment
     * and shows the existing home fragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        transaction1 = fm.beginTransaction();

        if (mHomeFragment != null)
            transaction1.hide(mHomeFragment);

        if (mNewsFragment != null)
            transaction1.hide(mNewsFragment);

        if (mAnswerFragment != null)
            transaction1.hide(mAnswerFragment);

        if (mMyFragment != null)
            transaction1.hide(mMyFragment);

        if (mCalculatorFragment != null)
            transaction1.hide(mCalculatorFragment);

        // A checked id outside these five cases adds nothing, which leaves every fragment hidden.
        switch (checkedId)
        {
            case R.id.rd_home:
                if (mHomeFragment == null)
                {
                    mHomeFragment = new HomeFragment();
                    // These tags must match the lookups in initView, or a restored fragment would
                    // be missed and a second copy added.
                    transaction1.add(R.id.mViewPager, mHomeFragment, homepage);
                } else
                    transaction1.show(mHomeFragment);

                break;

            case R.id.rd_educationadmin:
                if (mNewsFragment == null)
                {
                    mNewsFragment = new NewsFragment();
                    transaction1.add(R.id.mViewPager, mNewsFragment, "mNewsFragment");
                } else
                    transaction1.show(mNewsFragment);

                break;

            case R.id.rd_calculator:
                if (mCalculatorFragment == null)
                {
                    mCalculatorFragment = new CalculatorFragment();
                    transaction1.add(R.id.mViewPager, mCalculatorFragment, "mCalculatorFragment");
                } else
                    transaction1.show(mCalculatorFragment);

                break;

            case R.id.rd_finance:
                if (mAnswerFragment == null)
                {
                    mAnswerFragment = new AnswerFragment();
                    transaction1.add(R.id.mViewPager, mAnswerFragment, "mAnswerFragment");
                } else
                    transaction1.show(mAnswerFragment);

                break;

            case R.id.rd_me:
                if (mMyFragment == null)
                {
                    mMyFragment = new MyFragment();
                    transaction1.add(R.id.mViewPager, mMyFragment, "mMyFragment");
                } else
                    transaction1.show(mMyFragment);

                break;
        }

        // The hides and the show or add are applied together when the commit executes on the main
        // thread.
        transaction1.commit();
    }
}
