/*
 * Models the answer of the counselor detail request: the payload sits under data, and DataBean
 * holds one counselor's profile text, tax categories, rating, answer and fan counts, and whether
 * the current user follows them. rate, answerCount and fansCount have no setter. Outside this
 * class they can get a value only through reflection, as a JSON library does when it maps keys
 * onto field names.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 顾问详情
 */
public class CounselorInfoBean {

    /**
     * Null until an answer has been parsed into this object; every counselor value is read through
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String name;
        private long counselorId;
        private String position;
        private String address;
        /**
         * Each entry is one tax category label; the field stays null unless it is set or filled
         * from the answer.
         */
        private List<String> taxType;
        private String introduction;
        private float rate;
        private int answerCount;
        private int fansCount;
        private boolean focus;//是否已关注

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

        public void setCounselorId(long counselorId) {
            this.counselorId = counselorId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public float getRate() {
            return rate;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public boolean isFocus() {
            return focus;
        }

        /**
         * Changes only this in-memory object; nothing here sends the new follow state to the
         * server.
         */
        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }
}
