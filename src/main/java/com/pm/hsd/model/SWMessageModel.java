/*
 * Holds one chat message in memory for display and local storage. messageType decides how content
 * is read, as text or as an image location. sending uses the 101/102/103 codes, and 102 is the
 * same value that server messages carry, so loaded messages and locally sent ones compare alike.
 * setId and setSendTime let a locally created message take the server's id and time.
 */
package com.pm.hsd.model;

/**
 * 客服聊天的一条消息
 */
public class SWMessageModel {

    private long id;
    private long userId;
    private String avatar;
    private String content;//文字、待发送图片的本地路径或图片地址
    private String sendTime;
    private String messageType;//image 为图片
    private String messageSendUserType;//counselor 为客服发出
    private int sending;//本地发送状态：101 发送中，102 已发送，103 失败

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageSendUserType() {
        return messageSendUserType;
    }

    public int getSending() {
        return sending;
    }

    public void setSending(int sending) {
        this.sending = sending;
    }
}
