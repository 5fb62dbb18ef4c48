/*
 * Reply to an Alipay signing request. Its data part says whether payment is needed and carries the
 * order string.
 */
package com.pm.hsd.bean;

/**
 * 支付宝签名 返回
 */
public class AlipayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean needPay;//是否需要支付
        private String orderInfo;//支付宝订单串

        public boolean getNeedPay() {
            return needPay;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
