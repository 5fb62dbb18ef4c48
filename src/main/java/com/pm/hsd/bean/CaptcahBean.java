/*
 * Captcha reply; only the request id in its data part is kept.
 */
package com.pm.hsd.bean;

/**
 * 验证码 返回
 */
public class CaptcahBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;//验证码请求的id，登录时作为 codeId 传回

        public String getId() {
            return id;
        }
    }
}
