/*
 * Reuses AnswerRecommendBean.DataBean, so both answers parse into one question shape.
 */
package com.pm.hsd.bean;

/**
 * 问题详情 / 创建问题 返回
 */
public class QuestionBean {

    private String message;
    private AnswerRecommendBean.DataBean data;

    public String getMessage() {
        return message;
    }

    public AnswerRecommendBean.DataBean getData() {
        return data;
    }
}
