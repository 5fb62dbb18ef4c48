/*
 * Wraps one article answer. The body is read as getData().getContent(), and getData() is null if
 * the answer had no data.
 */
package com.pm.hsd.bean;

/**
 * 新闻内容
 */
public class NewsContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;//html

        public String getContent() {
            return content;
        }
    }
}
