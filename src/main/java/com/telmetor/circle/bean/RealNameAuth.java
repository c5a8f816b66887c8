/*
 * Collects a user's real-name verification data: name, sex, two card photo strings, an audit
 * status code, an audit remark, an Integer flag and the user id, extending BaseBean. Each field is
 * a plain get and set pair with no validation, so values are kept exactly as supplied and absent
 * ones stay null. The status is held as a String code and the flag as a boxed Integer, so
 * comparing them needs equals and a null check rather than == on numbers. toString prints all
 * eight fields.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class RealNameAuth extends BaseBean {
    private String authAuditRemark;
    private String realName;
    private String sex;
    private String cardPositivePhoto;
    private String cardBackPhoto;
    /**
     * Boxed Integer, so it may be null; unboxing it to int or comparing it with a literal through
     * == needs a null check first.
     */
    private Integer isRealNameAuthentication;
    /**
     * Held as a String, so compare it with equals; == between two String objects compares
     * identity, not content.
     */
    private String authAuditStatusCode;
    private String userId;

    public String getAuthAuditRemark() {
        return authAuditRemark;
    }

    public void setAuthAuditRemark(String authAuditRemark) {
        this.authAuditRemark = authAuditRemark;
    }

    public String getAuthAuditStatusCode() {
        return authAuditStatusCode;
    }

    public void setAuthAuditStatusCode(String authAuditStatusCode) {
        this.authAuditStatusCode = authAuditStatusCode;
    }

    public String getCardBackPhoto() {
        return cardBackPhoto;
    }

    public void setCardBackPhoto(String cardBackPhoto) {
        this.cardBackPhoto = cardBackPhoto;
    }

    public String getCardPositivePhoto() {
        return cardPositivePhoto;
    }

    public void setCardPositivePhoto(String cardPositivePhoto) {
        this.cardPositivePhoto = cardPositivePhoto;
    }

    public Integer getIsRealNameAuthentication() {
        return isRealNameAuthentication;
    }

    public void setIsRealNameAuthentication(Integer isRealNameAuthentication) {
        this.isRealNameAuthentication = isRealNameAuthentication;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Every field appears, including both card photo strings, so anything that logs this text
        // also writes those values.
        return "RealNameAuth{" +
                "authAuditRemark='" + authAuditRemark + '\'' +
                ", realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", cardPositivePhoto='" + cardPositivePhoto + '\'' +
                ", cardBackPhoto='" + cardBackPhoto + '\'' +
                ", isRealNameAuthentication=" + isRealNameAuthentication +
                ", authAuditStatusCode='" + authAuditStatusCode + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
