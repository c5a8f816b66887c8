/*
 * Holds the conditions one user sets for finding friends: the preferred area as both id and
 * display name, education and salary range as strings, and age and height ranges as ints. The four
 * bounds are ints, so an unset bound reads as 0 rather than null.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

/**
 * Conditions a user sets for making friends; 0 means an age or height bound is not set.
 */
public class FriendCondition extends BaseBean {
    private String areaId;
    private String areaName;
    private String education;
    /**
     * Ranges are not checked here, so minAge may exceed maxAge; with 0 meaning not set, minAge 20
     * with maxAge 0 sets only a lower age bound.
     */
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;
    private String monthSalaryRange;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public String getMonthSalaryRange() {
        return monthSalaryRange;
    }

    public void setMonthSalaryRange(String monthSalaryRange) {
        this.monthSalaryRange = monthSalaryRange;
    }
}
