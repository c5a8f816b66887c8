/*
 * Holds one activity announcement's text and its publish time, both kept as unparsed strings with
 * plain getters and setters.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

/**
 * One announcement of an activity.
 */
public class Announcement extends Entity {
    private String content;
    private String publishTime;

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
}
