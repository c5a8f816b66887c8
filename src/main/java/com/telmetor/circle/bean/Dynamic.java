/*
 * Describes a host's profile together with that host's list of DynamicInfo posts, hobby labels as
 * KeyAndValue pairs and an activity count, extending Entity. Every field is set and read through
 * plain accessors with no validation, so any of them may be null. The lists are stored and
 * returned by reference, so the object handed to a setter is the one later getters return.
 * toString prints every field, nesting the toString text of each list element.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.util.List;

public class Dynamic extends Entity {
    private String compressHeadPortrait;
    private String hostName;
    private String hostUserId;
    private String headPortrait;
    private List<DynamicInfo> dynamicList;
    private String sex;
    private List<KeyAndValue> hobbyLabel;
    private String signature;
    /**
     * Boxed Integer rather than int, so an absent count stays null instead of becoming 0; unboxing
     * it without a null check throws NullPointerException.
     */
    private Integer hostActivityCount;

    public String getCompressHeadPortrait() {
        return compressHeadPortrait;
    }

    public void setCompressHeadPortrait(String compressHeadPortrait) {
        this.compressHeadPortrait = compressHeadPortrait;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes posts changes this object's
     * contents too.
     */
    public List<DynamicInfo> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<DynamicInfo> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public List<KeyAndValue> getHobbyLabel() {
        return hobbyLabel;
    }

    public void setHobbyLabel(List<KeyAndValue> hobbyLabel) {
        this.hobbyLabel = hobbyLabel;
    }

    public Integer getHostActivityCount() {
        return hostActivityCount;
    }

    public void setHostActivityCount(Integer hostActivityCount) {
        this.hostActivityCount = hostActivityCount;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // List fields are printed through List.toString, so each DynamicInfo and KeyAndValue entry
        // shows up in its own toString form inside square brackets, and a null list prints as
        // null.
        return "Dynamic{" +
                "compressHeadPortrait='" + compressHeadPortrait + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostUserId='" + hostUserId + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", dynamicList=" + dynamicList +
                ", sex='" + sex + '\'' +
                ", hobbyLabel=" + hobbyLabel +
                ", signature='" + signature + '\'' +
                ", hostActivityCount=" + hostActivityCount +
                '}';
    }
}
