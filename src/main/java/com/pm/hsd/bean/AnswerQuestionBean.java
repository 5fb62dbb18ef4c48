/*
 * List of replies to a question, with a message. Each entry gives the content, the replier type
 * and the time, through getters only.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 问题的回复列表
 */
public class AnswerQuestionBean {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String replierType;//回复人类型：counselor 为顾问
        private String replierTime;

        public String getContent() {
            return content;
        }

        public String getReplierType() {
            return replierType;
        }

        public String getReplierTime() {
            return replierTime;
        }
    }
}
