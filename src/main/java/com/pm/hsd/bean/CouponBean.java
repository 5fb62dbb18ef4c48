/*
 * Models a list of coupons. Each DataBean has getters only, so its values come only from parsing
 * the answer. value is an integer in the unit the class comment gives, so 500 means 5 yuan.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 优惠券，金额单位为分
 */
public class CouponBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private int status;//1 为可用
        private String title;
        private String createTime;
        private String expiryTime;
        private int value;

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public int getValue() {
            return value;
        }
    }
}
