/*
 * One page of question entries from a reply. Each entry carries the question text and time, read
 * and reply counts, the counselor and the asking user, tag and picture lists, status fields, a
 * rating and whether it is collected. pageview and collect are the only fields with setters, so
 * those are the values a screen can change on a loaded entry.
 */
package com.pm.hsd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问题列表（推荐、最新、搜索、我的、收藏）
 */
public class AnswerRecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so an entry can travel in an Intent or Bundle. Its fields are primitives,
     * Strings and lists of Strings.
     */
    public static class DataBean implements Serializable {

        private long id;
        private String content;
        private String createTime;
        private int pageview;//阅读数
        private int replyCount;
        private long counselorId;
        private String counselorAvatar;
        private String counselorName;
        private String counselorPosition;
        private long userId;
        private String userName;
        private String userAvatar;
        private List<String> taxTypeList;//税务分类名称
        private List<String> picture;
        private String bizStatus;//unsolved 为未解决
        private String replyStatus;
        private float rate;
        private boolean collect;//是否已收藏

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPageview() {
            return pageview;
        }

        /**
         * One of only two setters; a screen can update the shown read count without reloading the
         * entry.
         */
        public void setPageview(int pageview) {
            this.pageview = pageview;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public long getCounselorId() {
            return counselorId;
        }

        public String getCounselorAvatar() {
            return counselorAvatar;
        }

        public String getCounselorName() {
            return counselorName;
        }

        public String getCounselorPosition() {
            return counselorPosition;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public List<String> getTaxTypeList() {
            return taxTypeList;
        }

        public List<String> getPicture() {
            return picture;
        }

        public String getBizStatus() {
            return bizStatus;
        }

        public String getReplyStatus() {
            return replyStatus;
        }

        public float getRate() {
            return rate;
        }

        public boolean isCollect() {
            return collect;
        }

        /**
         * The other setter, for changing the collected state on an entry already loaded.
         */
        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
