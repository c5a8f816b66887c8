/*
 * Holds another user's public profile as plain fields with getters and setters and no logic of its
 * own. It extends the framework Entity, the type the framework's paged lists require of their
 * items. Age and weight are ints, so a missing value reads as 0; every other field, height
 * included, is text and reads as null when missing.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

/**
 * Public profile of another user.
 */
public class UserData extends Entity {
    private String userId;
    private String nickname;
    private int age;
    private String areaName;
    private String compressHeadPortrait;
    private String headPortrait;
    /**
     * The account name on the chat service, which is separate from userId.
     */
    private String imUsername;
    /**
     * Kept as text, unlike weight, so it is shown as received rather than as a number.
     */
    private String height;
    private int weight;
    private String zodiac;
    private String monthSalaryRange;
    private String education;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCompressHeadPortrait() {
        return compressHeadPortrait;
    }

    public void setCompressHeadPortrait(String compressHeadPortrait) {
        this.compressHeadPortrait = compressHeadPortrait;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getMonthSalaryRange() {
        return monthSalaryRange;
    }

    public void setMonthSalaryRange(String monthSalaryRange) {
        this.monthSalaryRange = monthSalaryRange;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
