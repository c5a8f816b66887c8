/*
 * Holds one system message with its id, title, body and publish time as strings and an int read
 * flag. SysNoticeAdapter shows the title and time and greys the title when isView is 1.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

/**
 * One system message; isView is 1 once read.
 */
public class SysNotice extends Entity {
    private String msgId;
    private String title;
    private String content;
    private String publishTime;
    /**
     * An int, so a flag that was never set is 0 and the message is drawn as unread in the list.
     */
    private int isView;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }
}
