/*
 * Holds the signed-in user's profile, credentials and feature flags. Every field is public and can
 * be read directly or through getters, but only mobile and isFinishedRequire have setters. The
 * flags and age are Integer, so an unset value is null rather than 0.
 */
package com.zenvitec.bean;

import java.util.List;

/**
 * 登录用户信息
 */
public class User extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String userId;
    /**
     * Has no getter and is left out of toString, like imUsername and imPassword.
     */
    public String token;
    public String username;
    public String loginName;
    public String mobile;
    public String nickname;
    public String sex;
    public String birthday;
    public String areaId;
    public String areaName;
    public String headPortrait;
    public String compressHeadPortrait;
    public String signature;
    public String qrCodeId;
    public String realName;
    public String imUsername;
    public String imPassword;
    /**
     * These are boxed, so unboxing an unset one, e.g. getIsVip() == 1, throws
     * NullPointerException.
     */
    public Integer isVip;
    public Integer isFinishedRequire;
    public Integer isEnablePublicThemeActivity;
    public Integer isRealNameAuthentication;
    public Integer age;
    /**
     * Null when not set; toString prints each entry through KeyAndValue.toString.
     */
    public List<KeyAndValue> hobbyLabel;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getCompressHeadPortrait() {
        return compressHeadPortrait;
    }

    public String getSignature() {
        return signature;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Integer getIsFinishedRequire() {
        return isFinishedRequire;
    }

    public Integer getIsEnablePublicThemeActivity() {
        return isEnablePublicThemeActivity;
    }

    public Integer getIsRealNameAuthentication() {
        return isRealNameAuthentication;
    }

    public List<KeyAndValue> getHobbyLabel() {
        return hobbyLabel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsFinishedRequire(Integer isFinishedRequire) {
        this.isFinishedRequire = isFinishedRequire;
    }

    @Override
    public String toString() {
        return "User [userId=" + userId + ", username=" + username + ", loginName=" + loginName
                + ", mobile=" + mobile + ", nickname=" + nickname + ", sex=" + sex + ", birthday=" + birthday
                + ", areaId=" + areaId + ", areaName=" + areaName + ", headPortrait=" + headPortrait + ", compressHeadPortrait=" + compressHeadPortrait
                + ", signature=" + signature + ", qrCodeId=" + qrCodeId + ", realName=" + realName + ", isVip=" + isVip
                + ", isFinishedRequire=" + isFinishedRequire + ", isEnablePublicThemeActivity=" + isEnablePublicThemeActivity + ", isRealNameAuthentication=" + isRealNameAuthentication + ", age=" + age
                + ", hobbyLabel=" + hobbyLabel + "]";
    }
}
