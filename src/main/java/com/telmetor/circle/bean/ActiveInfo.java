/*
 * Holds one activity record as a plain bean: publisher, title and content, publish and event
 * times, two coordinate pairs, participant limits and count, costs, sign-up, audit and refund
 * state, images, labels, types and joined members. Its accessors read and write fields directly,
 * with no checks or conversion. Java serialization of an instance fails unless the ImageData,
 * KeyAndValue and ActivityMemberInfo objects it holds are serializable too. toString dumps every
 * field.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable itself, unlike ActivityMemberInfo, which only extends Entity.
 */
public class ActiveInfo extends Entity implements Serializable {
    private  String activeId;
    /**
     * Boxed like most flags and counts here, so it is null until set; unboxing a null activityKind
     * in calling code throws NullPointerException.
     */
    private Integer activityKind;
    /**
     * Minimum and maximum participant counts; this class never checks that min is at most max or
     * that joinActivityPersonNum falls between them.
     */
    private  Integer minJoinPersonNum;
    private  Integer maxJoinPersonNum;
    /**
     * Primitive doubles default to 0.0, so an unset position cannot be told apart from a real
     * point at latitude 0, longitude 0.
     */
    private  double latitude;
    private  double longitude;
    /**
     * isSignUp, isAbleSignUp and isFinish are separate Integer fields, and nothing here derives
     * one from another or keeps them consistent.
     */
    private  Integer isSignUp;
    /**
     * Times are kept as strings exactly as supplied; this class does no parsing or time zone
     * handling.
     */
    private String publishTime;
    private String content;
    /**
     * Typed as ArrayList, unlike the other collections here, which are List, so setImageList only
     * accepts an ArrayList.
     */
    private ArrayList<ImageData> imageList;
    private String publishLocation;
    /**
     * Primitive int, unlike the Integer flags, so it reads 0 when never set rather than null.
     */
    private  int timeTypeFlag;
    private String publishDateDescn;
    private  String publishPerson;
    private String title;
    private  String publishUserId;
    private Integer joinActivityPersonNum;
    private List<KeyAndValue> activityLabel;
    private Integer isFinish;
    /**
     * Start and end are independent strings; nothing here checks that the end follows the start.
     */
    private  String activityStartTime;
    private  String activityEndTime;
    /**
     * Cost values, this one and activityServiceCost, are strings, so a caller must parse them, and
     * a null or non-numeric value passes through unchanged.
     */
    private String joinActivityCost;
    private List<ActivityMemberInfo>joinPersonList;
    private Integer isAbleSignUp;

    /**
     * A second coordinate pair beside latitude and longitude; the two pairs are set and read
     * independently and never compared here.
     */
    private  double activityLatitude;
    private  double activityLongitude;
    private String activityServiceCost;

    private String announcementContent;

    /**
     * Like activityLabel, a list of KeyAndValue pairs stored by reference.
     */
    private List<KeyAndValue> activityType;
    private  String activityAuditStatus;
    private  String isAbleSignUpRemark;

    /**
     * Read and written both by getHostUsername/setHostUsername and by getHostName/setHostName.
     */
    private String hostUsername;
    private String hostUserId;
    /**
     * A String flag, unlike the Integer is-flags, so its values arrive and leave as text.
     */
    private String isServiceCostFree;

    /**
     * The two image paths and displayImage are independent fields; setting one never fills the
     * others.
     */
    private String compressImagePath;
    private String sourceImagePath;

    /**
     * Refund eligibility is an Integer while refundStatus is a String; each is returned exactly as
     * set.
     */
    private Integer isAbleRefund;
    private String refundStatus;
    private String displayImage;

    public Integer getActivityKind() {
        return activityKind;
    }

    public void setActivityKind(Integer activityKind) {
        this.activityKind = activityKind;
    }

    public String getIsServiceCostFree() {
        return isServiceCostFree;
    }

    public void setIsServiceCostFree(String isServiceCostFree) {
        this.isServiceCostFree = isServiceCostFree;
    }

    public String getActivityServiceCost() {
        return activityServiceCost;
    }

    public void setActivityServiceCost(String activityServiceCost) {
        this.activityServiceCost = activityServiceCost;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Integer getMaxJoinPersonNum() {
        return maxJoinPersonNum;
    }

    public void setMaxJoinPersonNum(Integer maxJoinPersonNum) {
        this.maxJoinPersonNum = maxJoinPersonNum;
    }

    public Integer getMinJoinPersonNum() {
        return minJoinPersonNum;
    }

    public void setMinJoinPersonNum(Integer minJoinPersonNum) {
        this.minJoinPersonNum = minJoinPersonNum;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getHostUsername() {
        return hostUsername;
    }

    public void setHostUsername(String hostUsername) {
        this.hostUsername = hostUsername;
    }

    public Integer getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(Integer isSignUp) {
        this.isSignUp = isSignUp;
    }

    public String getCompressImagePath() {
        return compressImagePath;
    }

    public void setCompressImagePath(String compressImagePath) {
        this.compressImagePath = compressImagePath;
    }

    public Integer getIsAbleRefund() {
        return isAbleRefund;
    }

    public void setIsAbleRefund(Integer isAbleRefund) {
        this.isAbleRefund = isAbleRefund;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getSourceImagePath() {
        return sourceImagePath;
    }

    public void setSourceImagePath(String sourceImagePath) {
        this.sourceImagePath = sourceImagePath;
    }

    public String getIsAbleSignUpRemark() {
        return isAbleSignUpRemark;
    }

    public void setIsAbleSignUpRemark(String isAbleSignUpRemark) {
        this.isAbleSignUpRemark = isAbleSignUpRemark;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public List<KeyAndValue> getActivityLabel() {
        return activityLabel;
    }

    public void setActivityLabel(List<KeyAndValue> activityLabel) {
        this.activityLabel = activityLabel;
    }

    public double getActivityLatitude() {
        return activityLatitude;
    }

    public void setActivityLatitude(double activityLatitude) {
        this.activityLatitude = activityLatitude;
    }

    public double getActivityLongitude() {
        return activityLongitude;
    }

    public void setActivityLongitude(double activityLongitude) {
        this.activityLongitude = activityLongitude;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public List<KeyAndValue> getActivityType() {
        return activityType;
    }

    public void setActivityType(List<KeyAndValue> activityType) {
        this.activityType = activityType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list, not a copy, so a caller's changes show up in this object and in
     * toString.
     */
    public ArrayList<ImageData> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageData> imageList) {
        this.imageList = imageList;
    }

    public Integer getIsAbleSignUp() {
        return isAbleSignUp;
    }

    public void setIsAbleSignUp(Integer isAbleSignUp) {
        this.isAbleSignUp = isAbleSignUp;
    }

    public Integer getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(Integer isFinish) {
        this.isFinish = isFinish;
    }

    public String getJoinActivityCost() {
        return joinActivityCost;
    }

    public void setJoinActivityCost(String joinActivityCost) {
        this.joinActivityCost = joinActivityCost;
    }

    public Integer getJoinActivityPersonNum() {
        return joinActivityPersonNum;
    }

    public void setJoinActivityPersonNum(Integer joinActivityPersonNum) {
        this.joinActivityPersonNum = joinActivityPersonNum;
    }

    /**
     * Also returned by reference; null when no member list was set, so code that iterates it must
     * check for null first.
     */
    public List<ActivityMemberInfo> getJoinPersonList() {
        return joinPersonList;
    }

    public void setJoinPersonList(List<ActivityMemberInfo> joinPersonList) {
        this.joinPersonList = joinPersonList;
    }

    public String getPublishDateDescn() {
        return publishDateDescn;
    }

    public void setPublishDateDescn(String publishDateDescn) {
        this.publishDateDescn = publishDateDescn;
    }

    public String getPublishLocation() {
        return publishLocation;
    }

    public void setPublishLocation(String publishLocation) {
        this.publishLocation = publishLocation;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public void setPublishPerson(String publishPerson) {
        this.publishPerson = publishPerson;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getTimeTypeFlag() {
        return timeTypeFlag;
    }

    public void setTimeTypeFlag(int timeTypeFlag) {
        this.timeTypeFlag = timeTypeFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getActivityAuditStatus() {
        return activityAuditStatus;
    }

    public void setActivityAuditStatus(String activityAuditStatus) {
        this.activityAuditStatus = activityAuditStatus;
    }

    /**
     * Same field as getHostUsername: both getters return hostUsername, so the two names are
     * interchangeable.
     */
    public String getHostName() {
        return hostUsername;
    }

    /**
     * Writes hostUsername, the same field setHostUsername writes, so whichever of the two runs
     * last wins.
     */
    public void setHostName(String hostName) {
        this.hostUsername = hostName;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. String fields are wrapped in single quotes, so
        // a null title prints as title='null'. Lists print through their elements' toString, which
        // can make the text long.
        return "ActiveInfo{" +
                "activeId='" + activeId + '\'' +
                ", activityKind=" + activityKind +
                ", minJoinPersonNum=" + minJoinPersonNum +
                ", maxJoinPersonNum=" + maxJoinPersonNum +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", isSignUp=" + isSignUp +
                ", publishTime='" + publishTime + '\'' +
                ", content='" + content + '\'' +
                ", imageList=" + imageList +
                ", publishLocation='" + publishLocation + '\'' +
                ", timeTypeFlag=" + timeTypeFlag +
                ", publishDateDescn='" + publishDateDescn + '\'' +
                ", publishPerson='" + publishPerson + '\'' +
                ", title='" + title + '\'' +
                ", publishUserId='" + publishUserId + '\'' +
                ", joinActivityPersonNum=" + joinActivityPersonNum +
                ", activityLabel=" + activityLabel +
                ", isFinish=" + isFinish +
                ", activityStartTime='" + activityStartTime + '\'' +
                ", activityEndTime='" + activityEndTime + '\'' +
                ", joinActivityCost='" + joinActivityCost + '\'' +
                ", joinPersonList=" + joinPersonList +
                ", isAbleSignUp=" + isAbleSignUp +
                ", activityLatitude=" + activityLatitude +
                ", activityLongitude=" + activityLongitude +
                ", activityServiceCost='" + activityServiceCost + '\'' +
                ", announcementContent='" + announcementContent + '\'' +
                ", activityType=" + activityType +
                ", activityAuditStatus='" + activityAuditStatus + '\'' +
                ", isAbleSignUpRemark='" + isAbleSignUpRemark + '\'' +
                ", hostUsername='" + hostUsername + '\'' +
                ", hostUserId='" + hostUserId + '\'' +
                ", isServiceCostFree='" + isServiceCostFree + '\'' +
                ", compressImagePath='" + compressImagePath + '\'' +
                ", sourceImagePath='" + sourceImagePath + '\'' +
                ", isAbleRefund=" + isAbleRefund +
                ", refundStatus='" + refundStatus + '\'' +
                ", displayImage='" + displayImage + '\'' +
                '}';
    }
}
