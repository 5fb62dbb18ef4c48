/*
 * Models the answer to sending a message. data is typed Object, so a parser fills it with whatever
 * generic structure it builds for the JSON value, and callers must convert it further themselves.
 * The nested DataBean is the per-message shape that the chat history and notice lists also use;
 * its raw data string must be parsed a second time when dataType says so.
 */
package com.pm.hsd.bean;

/**
 * 发送消息 返回：data 为一条消息（按 SWMessageModel 解析）
 */
public class SendMsgBean {

    private String message;
    private Object data;

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    /**
     * 消息/通知；id 等字段随聊天记录存入 com.sw.msg，按 SWMessageModel 读出
     */
    public static class DataBean {

        private long id;
        private long userId;
        private String avatar;
        private String messageType;
        private String messageSendUserType;
        private int sending;//服务器上的消息都已发送：102
        private String sendTime;
        private String title;
        private String content;
        private String dataType;//questionInfo 时 data 为问题的json
        private String data;

        public String getSendTime() {
            return sendTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDataType() {
            return dataType;
        }

        public String getData() {
            return data;
        }
    }
}
