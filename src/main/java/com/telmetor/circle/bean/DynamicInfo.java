/*
 * Holds one post's data: its id, text, publish time fields, image list and the counts and flag
 * kept as Integer, extending Entity. All fields are plain get and set pairs with no checks or
 * derived values, so a field the source leaves out stays null. Because the numeric fields are
 * boxed, a caller that reads them into an int must handle null first.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.util.List;

public class DynamicInfo extends Entity {
    /**
     * The four Integer fields below can each be null; none of them is given a default here.
     */
    private Integer commentNum;
    private String content;
    private String dynamicId;
    private Integer fabulousNum;
    /**
     * Stored and returned by reference with no copying, so edits through the returned list change
     * this post.
     */
    private List<ImageData> imageList;
    private Integer isFabulous;
    private String publicTime;
    private Integer timeTypeFlag;
    private String publishDateDescn;


    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public Integer getFabulousNum() {
        return fabulousNum;
    }

    public void setFabulousNum(Integer fabulousNum) {
        this.fabulousNum = fabulousNum;
    }

    public List<ImageData> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageData> imageList) {
        this.imageList = imageList;
    }

    public Integer getIsFabulous() {
        return isFabulous;
    }

    public void setIsFabulous(Integer isFabulous) {
        this.isFabulous = isFabulous;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getPublishDateDescn() {
        return publishDateDescn;
    }

    public void setPublishDateDescn(String publishDateDescn) {
        this.publishDateDescn = publishDateDescn;
    }

    public Integer getTimeTypeFlag() {
        return timeTypeFlag;
    }

    public void setTimeTypeFlag(Integer timeTypeFlag) {
        this.timeTypeFlag = timeTypeFlag;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations, with dynamicId before
        // content and the two like fields last, so read log output by label rather than by
        // position.
        return "DynamicInfo{" +
                "commentNum=" + commentNum +
                ", dynamicId='" + dynamicId + '\'' +
                ", content='" + content + '\'' +
                ", imageList=" + imageList +
                ", publicTime='" + publicTime + '\'' +
                ", timeTypeFlag=" + timeTypeFlag +
                ", publishDateDescn='" + publishDateDescn + '\'' +
                ", fabulousNum=" + fabulousNum +
                ", isFabulous=" + isFabulous +
                '}';
    }
}
