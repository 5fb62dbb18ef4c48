/*
 * Tax categories grouped by industry. Each group has an industry name and its categories, and each
 * category has an id and a name.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 税务分类（按行业分组）
 */
public class ClassifyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String industryName;
        private List<LevleDataBean> taxTypeList;

        public String getIndustryName() {
            return industryName;
        }

        public List<LevleDataBean> getTaxTypeList() {
            return taxTypeList;
        }

        public static class LevleDataBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
