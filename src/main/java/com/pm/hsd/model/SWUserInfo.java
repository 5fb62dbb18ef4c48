/*
 * Keeps the current user's profile and session in one process-wide instance that every caller
 * reaches through getInstance. After login, setUserInfo copies a fetched profile into that
 * instance. On logout, cleanUserInfo resets the session fields and blanks the persisted token.
 * updateImToken sends the IM token to the server through a CommonPresenter that has no view. Login
 * state is never stored directly; it is read from whether the token is non-empty.
 */
package com.pm.hsd.model;

import android.content.Context;

import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

import java.util.HashMap;

/**
 * 个人中心 用户信息
 */
public class SWUserInfo {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share these fields.
     */
    private static SWUserInfo userInstance = new SWUserInfo();

    public static SWUserInfo getInstance() {
        return userInstance;
    }

    /**
     * imToken
     */
    private String imToken;



    /**
     * 是否登录了
     */
    private boolean islogin;
    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    /**
     * Login state is derived only from the token, for example null or "" gives false and "abc"
     * gives true. The islogin field is not consulted, so cleanUserInfo logs the user out by
     * setting the token to "".
     */
    public boolean isIslogin() {
        return token != null && token.length() > 0;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    /**
     * 名字
     */
    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * 是否填写公司信息
     */
    private boolean fillCompanyInfo;

    public boolean isFillCompanyInfo() {
        return fillCompanyInfo;
    }

    public void setFillCompanyInfo(boolean fillCompanyInfo) {
        this.fillCompanyInfo = fillCompanyInfo;
    }

    /**
     * 过期时间
     */
    private String expirationTime;

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * 手机号
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 用户的id
     */
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 是否是 vip
     */
    private boolean vipStatus;

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * 账号状态
     */
    private String userStatus;

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * 问的个数
     */
    private int questionCount;

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * 头像
     */
    private String profilePhoto;


    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    /**
     * 关注个数
     */
    private int focusCount;

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }
    /**
     * 收藏个数
     */
    private int collectCount;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * vip 套餐名称
     */
    private String vipPriceName;

    public String getVipPriceName() {
        return vipPriceName;
    }

    public void setVipPriceName(String vipPriceName) {
        this.vipPriceName = vipPriceName;
    }


    /**
     * 公司名称
     */
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    /**
     * 税号
     */
    private String taxNumber;

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    /**
     * 性别
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    /**
     * Session token, whose non-empty value is the sole test of being logged in in isIslogin and
     * updateImToken.
     */
    private String token;
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 给 单例的对象 赋值
     */
    public void setUserInfo(SWUserInfo userInfo) {
        // Writes to the shared instance, not to this, so calling the method on any SWUserInfo
        // updates the singleton. Only the listed profile fields are copied, so imToken,
        // customerPhone, shareUrl and islogin keep their earlier values. A null userInfo throws
        // NullPointerException.
        SWUserInfo instance = getInstance();

        instance.setName(userInfo.getName());
        instance.setFillCompanyInfo(userInfo.isFillCompanyInfo());
        instance.setExpirationTime(userInfo.getExpirationTime());
        instance.setPhone(userInfo.getPhone());
        instance.setUserId(userInfo.getUserId());
        instance.setVipStatus(userInfo.isVipStatus());
        instance.setUserStatus(userInfo.getUserStatus());
        instance.setQuestionCount(userInfo.getQuestionCount());
        instance.setProfilePhoto(userInfo.getProfilePhoto());
        instance.setFocusCount(userInfo.getFocusCount());
        instance.setCollectCount(userInfo.getCollectCount());
        instance.setVipPriceName(userInfo.getVipPriceName());
        instance.setCompanyName(userInfo.getCompanyName());
        instance.setTaxNumber(userInfo.getTaxNumber());
        instance.setSex(userInfo.getSex());
        // Copying the token last means isIslogin reflects the new session only once the profile
        // fields are already in place.
        instance.setToken(userInfo.getToken());

    }

    /**
     * 退出登录，清空用户信息
     */
    public void cleanUserInfo(Context context) {
        // Resets only the session-related fields (token, VIP flag, user id, IM token). Name,
        // phone, company data and the counts stay in memory until the next setUserInfo overwrites
        // them.
        SWUserInfo instance = getInstance();
        // Setting "" rather than null makes isIslogin return false while getToken stays non-null.
        instance.setToken("");
        instance.setVipStatus(false);
        instance.setUserId(0);
        instance.setImToken("");
        // Opens the preferences file named "key" that holds the token under com.sw.token.
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(context,"key");
        String  token = (String) preferencesHelper.getSharedPreference("com.sw.token", "");
        // Overwrites the persisted token with "", so the stored session is removed as well as the
        // in-memory one.
        preferencesHelper.put("com.sw.token","");
    }

    /**
     * 客服的电话号码
     */
    private String customerPhone;

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
    /**
     * Sends the IM token to the server, but only when a session token and an IM token are both
     * present. If either is null or empty, it returns without any request.
     */
    public void updateImToken(Context context){
        SWUserInfo instance = getInstance();
        if(instance.token == null || instance.token.length() <= 0){
            return;
        }
        if(instance.imToken == null || instance.imToken.length() <= 0){
            return;
        }

        // The no-argument constructor stores no view. Its postJsonHttp checks for a null view, so
        // the server's reply and any failure are both discarded.
        CommonPresenter presenter = new CommonPresenter();
        HashMap<String,Object> hashMap = new HashMap<>();
        // The request body holds a single key, imToken, which Utils.getRequestBody turns into the
        // RequestBody.
        hashMap.put("imToken",instance.imToken);
        presenter.postJsonHttp(context, ConstantUtils.UPDATE_USER_IM_TOKEN, Utils.getRequestBody(hashMap));

    }

    // 分享的url
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
