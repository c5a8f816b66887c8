/*
 * Holds the personal details of one user under a witness audit together with an audit status code.
 * Every value is a String with plain getters and setters and no validation, and toString prints
 * each field.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

/**
 * A user's information waiting for (or after) a witness audit.
 */
public class AuditInfo extends Entity {
    private String realName;
    private String sex;
    private String mobile;
    private String headPortrait;
    private String areaName;
    private String job;
    /**
     * birthday is an unparsed string; no date format is enforced here.
     */
    private String birthday;
    private String nickname;
    private String monthSalaryRange;
    /**
     * The status is kept as the raw code string; nothing here maps it to a meaning or checks that
     * it is a known code.
     */
    private String auditStatusCode;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMonthSalaryRange() {
        return monthSalaryRange;
    }

    public void setMonthSalaryRange(String monthSalaryRange) {
        this.monthSalaryRange = monthSalaryRange;
    }

    public String getAuditStatusCode() {
        return auditStatusCode;
    }

    public void setAuditStatusCode(String auditStatusCode) {
        this.auditStatusCode = auditStatusCode;
    }

    @Override
    public String toString() {
        // Each string is printed inside single quotes, so a null field appears as 'null' and
        // cannot be told apart from the literal text null.
        return "AuditInfo{" +
                "realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", areaName='" + areaName + '\'' +
                ", job='" + job + '\'' +
                ", birthday='" + birthday + '\'' +
                ", nickname='" + nickname + '\'' +
                ", monthSalaryRange='" + monthSalaryRange + '\'' +
                ", auditStatusCode='" + auditStatusCode + '\'' +
                '}';
    }
}
