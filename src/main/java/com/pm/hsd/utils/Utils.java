/*
 * Static helpers shared by screens: building JSON request bodies, reading the code of an answer,
 * telling absolute URLs from relative ones, and converting between "yyyy-MM-dd HH:mm:ss" text,
 * epoch seconds and display strings. Login and VIP gates are here too. The time helpers work in
 * seconds and go through format. Both checks read SWUserInfo; on failure they show a dialog and
 * return false, so the caller can stop.
 */
package com.pm.hsd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.view.LoginDialog;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 公共工具：请求体、返回码、登录/VIP检查、时间格式
 */
public class Utils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 参数转成 JSON 请求体
     */
    public static RequestBody getRequestBody(Map<String, ?> params) {
        // Gson writes the map as a JSON object, so page=1 becomes {"page":1}; a null map becomes
        // the text null.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    /**
     * 返回的 code：0 为成功；不是 JSON 或没有 code 时为 -1
     */
    public static int optString(Activity activity, Context context, String json) {
        try {
            // optInt also accepts a numeric string such as "0"; a body that is not a JSON object
            // ends in the catch and gives -1.
            return new JSONObject(json).optInt("code", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 是否是完整的 http(s) 地址；否则是图片服务器上的相对路径
     */
    public static boolean isTopURL(String url) {
        if (url == null) {
            return false;
        }
        // Locale.US keeps the lowercasing independent of the device language, and trim ignores
        // surrounding spaces.
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成秒；为空或格式不对时为 0
     */
    public static long stringToDate(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // The locale affects only symbols; the device's default time zone decides the epoch
            // value that is divided by 1000.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 秒（字符串）转成 "yyyy-MM-dd"
     */
    public static String timeTodate(String seconds) {
        // Long.parseLong throws NumberFormatException on null or non-numeric text, and nothing
        // here catches it.
        return format("yyyy-MM-dd", Long.parseLong(seconds));
    }

    /**
     * 秒（字符串）转成相对时间：刚刚、x分钟前、x小时前、x天前，30天以上为日期
     */
    public static String getStandardDate(String seconds) {
        long time = Long.parseLong(seconds);
        // diff is the number of elapsed seconds. 7200 gives "2小时前" and 90000 gives "1天前"; 2592000
        // (30 days) or more falls through to the date. A future time gives a negative diff and
        // "刚刚".
        long diff = System.currentTimeMillis() / 1000 - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        } else if (diff < 30 * 24 * 60 * 60) {
            return diff / (24 * 60 * 60) + "天前";
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * 聊天时间（秒）：今天的为 "HH:mm"，其他为 "yyyy-MM-dd HH:mm"
     */
    public static String getTimeStr(long seconds) {
        String day = format("yyyy-MM-dd", seconds);
        // Compares calendar days in the device time zone, so 23:59 yesterday shows its date even
        // when it was only a minute ago.
        if (day.equals(format("yyyy-MM-dd", System.currentTimeMillis() / 1000))) {
            return format("HH:mm", seconds);
        }
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前年份，如 "2025"
     */
    public static String getYears() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
    }

    private static String format(String pattern, long seconds) {
        // Multiplies by 1000 because Date takes milliseconds. A new formatter is built on each
        // call, so no SimpleDateFormat, which is not thread-safe, is ever shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Stays set on the activity's window after this call, so the keyboard is requested again
        // whenever the window gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 已登录返回 true；未登录时弹出登录框并返回 false
     */
    public static boolean checkLogin(Activity activity, Context context, Resources resources) {
        if (SWUserInfo.getInstance().isIslogin()) {
            return true;
        }
        final LoginDialog loginDialog = new LoginDialog(activity, context, resources);
        // Deferred to onShow, so setFouceUI runs after show() has displayed the dialog.
        loginDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                loginDialog.setFouceUI();
            }
        });
        loginDialog.show();
        return false;
    }

    /**
     * 是 VIP 返回 true；否则弹出开通 VIP 的对话框（购买成功时调用 callBack）并返回 false
     */
    public static boolean checkIsVip(Activity activity, Context context, Resources resources, VipUtils.ICallBack callBack) {
        if (SWUserInfo.getInstance().isVipStatus()) {
            return true;
        }
        // A new VipUtils is made for each check; callBack is handed to it before showVip.
        VipUtils vipUtils = new VipUtils();
        vipUtils.setCallbak(callBack);
        vipUtils.showVip(activity, context, resources);
        return false;
    }
}
