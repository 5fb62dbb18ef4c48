/*
 * Notices use the same SendMsgBean.DataBean shape as chat messages and are read through getData.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 我的消息（通知）
 */
public class MyMessageBean {

    private List<SendMsgBean.DataBean> data;

    public List<SendMsgBean.DataBean> getData() {
        return data;
    }
}
