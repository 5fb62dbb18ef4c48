/*
 * Models a list of industry news items, each with a title, time, source, picture and view count.
 * Only pageview has a setter, so the shown count can be changed in memory after loading. The other
 * fields change only by parsing an answer.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 行业动态（新闻）
 */
public class IndustryDynamicBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String title;
        private String createTime;
        private int pageview;
        private String picture;
        private String source;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPageview() {
            return pageview;
        }

        public void setPageview(int pageview) {
            this.pageview = pageview;
        }

        public String getPicture() {
            return picture;
        }

        public String getSource() {
            return source;
        }
    }
}
