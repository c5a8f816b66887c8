/*
 * Carries one comment with its author, avatar, text and times, plus nested replies in contentData
 * of the same type, so comments form a tree. It extends Entity and has plain getters and setters
 * without validation. toString prints every field and recurses into the replies.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;
import java.util.List;

/**
 * One comment on an activity or dynamic; contentData holds its replies.
 */
public class ActivityCommentData extends Entity {
    private String commentId;
    private String commentUserId;
    private String username;
    private String compressHeadPortrait;
    private String content;
    private String commentTime;
    private String publishDateDescn;
    /**
     * Replies use this same class, so each reply may carry its own contentData; the list may be
     * null or empty, since nothing here sets a default.
     */
    private List<ActivityCommentData> contentData;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompressHeadPortrait() {
        return compressHeadPortrait;
    }

    public void setCompressHeadPortrait(String compressHeadPortrait) {
        this.compressHeadPortrait = compressHeadPortrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getPublishDateDescn() {
        return publishDateDescn;
    }

    public void setPublishDateDescn(String publishDateDescn) {
        this.publishDateDescn = publishDateDescn;
    }

    public List<ActivityCommentData> getContentData() {
        return contentData;
    }

    public void setContentData(List<ActivityCommentData> contentData) {
        this.contentData = contentData;
    }

    @Override
    public String toString() {
        // contentData is printed through List.toString, which calls toString on each reply, so a
        // deep reply tree gives a long string and a null list prints as null.
        return "ActivityCommentData{" +
                "commentId='" + commentId + '\'' +
                ", commentUserId='" + commentUserId + '\'' +
                ", username='" + username + '\'' +
                ", compressHeadPortrait='" + compressHeadPortrait + '\'' +
                ", content='" + content + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", publishDateDescn='" + publishDateDescn + '\'' +
                ", contentData=" + contentData +
                '}';
    }
}
