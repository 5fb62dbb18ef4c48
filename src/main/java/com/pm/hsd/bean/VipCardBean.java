/*
 * Models the list of VIP plans; each plan has a name, a description, a price, note lines and an
 * optional coupon. The coupon is a CouponBean.DataBean whose value uses the same unit as price, so
 * the two subtract directly: 9900 - 1000 gives 8900.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * VIP套餐，金额单位为分
 */
public class VipCardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String name;
        private String vipDescribe;
        private double price;
        private CouponBean.DataBean coupon;//可用的优惠券，没有为null
        private List<String> note;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVipDescribe() {
            return vipDescribe;
        }

        public double getPrice() {
            return price;
        }

        public CouponBean.DataBean getCoupon() {
            return coupon;
        }

        public List<String> getNote() {
            return note;
        }
    }
}
