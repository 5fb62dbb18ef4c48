/*
 * Generic reply with a message and plain string data.
 */
package com.pm.hsd.bean;

/**
 * 通用返回：data 为字符串
 */
public class CommonBean {

    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
