/*
 * Reuses SendMsgBean.DataBean for each entry, so history and sent messages share one shape.
 */
package com.pm.hsd.bean;

import java.util.List;

/**
 * 客服聊天记录
 */
public class MsgListBean {

    private List<SendMsgBean.DataBean> data;

    public List<SendMsgBean.DataBean> getData() {
        return data;
    }
}
