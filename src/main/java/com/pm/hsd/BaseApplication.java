/*
 * Keeps the one Application instance in a static field so code without a Context can reach it. It
 * tracks activities that other code adds and removes. At start it loads the saved login token into
 * SWUserInfo.
 */
package com.pm.hsd;

import android.app.Activity;
import android.app.Application;

import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局上下文和打开的Activity
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getApplication returns null if called before the platform creates the
     * application.
     */
    private static BaseApplication application;

    /**
     * Kept in the order added; remove drops one matching entry.
     */
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 登录时保存的 token，重新打开应用后仍然登录
        SWUserInfo.getInstance().setToken((String) new SharedPreferencesHelper(this, "key").getSharedPreference("com.sw.token", ""));
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
