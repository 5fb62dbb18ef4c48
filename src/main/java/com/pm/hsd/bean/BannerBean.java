/*
 * Home banner reply: a list of entries. Each entry names a counselor by id, name, avatar and
 * address, with a photo and a list of tax-type labels. Values are read through getters only.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 首页 banner（置顶顾问）
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String photo;
        private List<String> taxType;
        private String name;
        private long counselorId;
        private String avatar;
        private String address;

        public String getPhoto() {
            return photo;
        }

        public List<String> getTaxType() {
            return taxType;
        }

        public String getName() {
            return name;
        }

        public long getCounselorId() {
            return counselorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress() {
            return address;
        }
    }
}
