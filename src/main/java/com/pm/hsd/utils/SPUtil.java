/*
 * Holds two unrelated helpers: one stores app settings in the private SharedPreferences file named
 * by FILE_NAME, the other reshapes the tabs of a TabLayout. Each preference call fetches the file
 * again through the application context, and Android hands back the same cached instance, so no
 * field needs setting up.
 */
package com.pm.hsd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.pm.hsd.BaseApplication;

/**
 * 应用的 SharedPreferences（文件 "sp"），以及TabLayout指示器的宽度
 */
public class SPUtil {

    private static final String FILE_NAME = "sp";

    private static SharedPreferences getSp() {
        return BaseApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存入 String 或 Boolean
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any value that is not a Boolean goes through String.valueOf, so an Integer 5 is
            // stored as "5" and null as "null"; read it back only with getString.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but getString sees the new value at once.
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    /**
     * 缩短指示器：每个tab左右各留出 leftDip / rightDip 的边距，tab平分宽度
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of a TabLayout is the strip that holds the tab views.
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        // Converts dips to pixels for the screen density; 10 dip at density 3 gives 30, and the
        // cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, and the margins
            // then narrow each tab inside its share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
