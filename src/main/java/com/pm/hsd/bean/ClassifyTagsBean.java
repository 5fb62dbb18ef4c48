/*
 * Flat list of tax category tags, each with an id and a name. name is the only field that can be
 * changed.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 全部税务分类标签
 */
public class ClassifyTagsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
