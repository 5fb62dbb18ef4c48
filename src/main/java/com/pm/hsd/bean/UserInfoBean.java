/*
 * Models the current-user answer: data holds profile, company, VIP and count fields, all with
 * getters only. A field the parser does not fill keeps Java's default, which is false for the
 * booleans, 0 for the id and counts, and null for the strings.
 */
package com.pm.hsd.bean;

/**
 * 用户信息
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the same keys as LoginBean.DataBean except token, expirationTime and userStatus, so
     * the two answers carry the same user fields.
     */
    public static class DataBean {

        private boolean fillCompanyInfo;
        /**
         * A long, so ids beyond the int range fit without overflow.
         */
        private long userId;
        private String name;
        private String phone;
        private String sex;
        private boolean vipStatus;
        private String vipPriceName;
        private String profilePhoto;
        private int focusCount;
        private int collectCount;
        private int questionCount;
        private String companyName;
        private String taxNumber;

        public boolean isFillCompanyInfo() {
            return fillCompanyInfo;
        }

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public boolean isVipStatus() {
            return vipStatus;
        }

        public String getVipPriceName() {
            return vipPriceName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public int getFocusCount() {
            return focusCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }
    }
}
