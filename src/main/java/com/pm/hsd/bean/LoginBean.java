/*
 * Models the login answer: message is the server's text, and DataBean holds the token plus the
 * user's profile, VIP and count fields. Only token has a getter, so the other private fields can
 * be reached only by reflection, for example by a JSON round trip into another class.
 */
package com.pm.hsd.bean;

/**
 * 登录 返回：data 按字段名转为 SWUserInfo
 */
public class LoginBean {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String name;
        private boolean fillCompanyInfo;
        private String expirationTime;
        private String phone;
        private long userId;
        private boolean vipStatus;
        private String userStatus;
        private int questionCount;
        private String profilePhoto;
        private int focusCount;
        private int collectCount;
        private String vipPriceName;
        private String companyName;
        private String taxNumber;
        private String sex;

        public String getToken() {
            return token;
        }
    }
}
