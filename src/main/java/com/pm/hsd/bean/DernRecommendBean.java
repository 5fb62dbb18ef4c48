/*
 * Models the recommended-counselor and counselor-list answers, with one DataBean per counselor
 * under data. DataBean is Serializable, so a whole counselor entry can be written with Java
 * serialization, for example into a Bundle. Besides the server fields it carries isselected and
 * fouces, and code can change both locally through their setters.
 */
package com.pm.hsd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐顾问 / 顾问列表
 */
public class DernRecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field changes it.
     */
    public static class DataBean implements Serializable {

        private long counselorId;
        private String avatar;
        private String name;
        private String photo;
        private String address;
        private List<String> taxType;
        private String position;
        private String introduction;
        private boolean isselected;//本地选中状态
        /**
         * Follow state for this counselor; false until it is parsed from the answer or set
         * locally.
         */
        private boolean fouces;

        public long getCounselorId() {
            return counselorId;
        }

        public void setCounselorId(long counselorId) {
            this.counselorId = counselorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getTaxType() {
            return taxType;
        }

        public void setTaxType(List<String> taxType) {
            this.taxType = taxType;
        }

        public String getPosition() {
            return position;
        }

        public String getIntroduction() {
            return introduction;
        }

        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }

        public boolean isFouces() {
            return fouces;
        }

        public void setFouces(boolean fouces) {
            this.fouces = fouces;
        }
    }
}
