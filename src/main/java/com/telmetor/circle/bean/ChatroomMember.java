/*
 * Carries one chat room member's profile as six String fields set and read through plain
 * accessors, with no checks or defaults, so any field stays null until its setter runs. It extends
 * BaseBean, and the only behaviour added here is a readable toString for logging or debugging.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class ChatroomMember extends BaseBean {
    private String compressHeadPortrait;
    private String userId;
    private String headPortrait;
    private String realName;
    private String sex;
    private String imUsername;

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

    /**
     * Builds the text by plain concatenation, so an unset field shows as the word null, e.g.
     * userId='null'; sex is the one field printed without surrounding quotes.
     */
    @Override
    public String toString() {
        return "ChatroomMember{" +
                "compressHeadPortrait='" + compressHeadPortrait + '\'' +
                ", userId='" + userId + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", realName='" + realName + '\'' +
                ", sex=" + sex +
                ", imUsername='" + imUsername + '\'' +
                '}';
    }
}
