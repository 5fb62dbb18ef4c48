/*
 * Models the payment-signing answer. needPay is a flag sent by the server; orderInfo carries the
 * partner id, prepay id, nonce, timestamp and signature. All five are kept as strings, so the
 * values covered by the signature are passed on exactly as the server wrote them and are never
 * reformatted, as a number type could do with the timestamp.
 */
package com.pm.hsd.bean;

/**
 * 微信支付签名 返回
 */
public class WxpayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean needPay;
        private OrderInfo orderInfo;

        public boolean getNeedPay() {
            return needPay;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfo {

            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
