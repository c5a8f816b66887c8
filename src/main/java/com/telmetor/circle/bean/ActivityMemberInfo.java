/*
 * Describes one activity member as a plain bean: avatar image paths in compressed and source form,
 * a name, a user id and a hobby list. Its accessors read and write fields directly with no checks.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.util.List;

public class ActivityMemberInfo extends Entity{
    private String compressImagePath;
    private String sourceImagePath;
    private String username;
    private String userId;
    /**
     * Stored and returned by reference, not copied; null until set, so code that iterates it must
     * check.
     */
    private List<HobbyData>hobbyList;

    public String getCompressImagePath() {
        return compressImagePath;
    }

    public void setCompressImagePath(String compressImagePath) {
        this.compressImagePath = compressImagePath;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSourceImagePath() {
        return sourceImagePath;
    }

    public void setSourceImagePath(String sourceImagePath) {
        this.sourceImagePath = sourceImagePath;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<HobbyData> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(List<HobbyData> hobbyList) {
        this.hobbyList = hobbyList;
    }

    /**
     * Prints all five fields. Strings appear in single quotes, so null shows as 'null', and the
     * hobby list prints through each HobbyData's own toString.
     */
    @Override
    public String toString() {
        return "ActivityMemberInfo{" +
                "compressImagePath='" + compressImagePath + '\'' +
                ", sourceImagePath='" + sourceImagePath + '\'' +
                ", username='" + username + '\'' +
                ", userId='" + userId + '\'' +
                ", hobbyList=" + hobbyList +
                '}';
    }
}
