/*
 * Holds one chat room as a plain bean: its own id and a separate IM chatroom id, an image code,
 * name, description, current and maximum member counts, an isJoin flag and a member list. Its
 * accessors read and write fields unchanged.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.util.List;

public class ChatRoomInfo extends Entity {

    /**
     * Two ids are kept, chatRoomId and imChatroomId; they are independent fields, and nothing here
     * keeps them in step.
     */
    private  String chatRoomId;
    private String imChatroomId;
    private String imageCode;
    private String name;
    /**
     * Stored separately from members, so it need not equal members.size().
     */
    private Integer memberNum;
    private String descn;
    private List<ChatroomMember>members;
    /**
     * Boxed; null means no value, and nothing here compares it with memberNum.
     */
    private Integer maxMemberNum;
    /**
     * Integer flag, null until set, so code that unboxes it must check for null first.
     */
    private Integer isJoin;


    public String getImageCode() {
        return imageCode;
    }

    public String getImChatroomId() {
        return imChatroomId;
    }

    public void setImChatroomId(String imChatroomId) {
        this.imChatroomId = imChatroomId;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getDescn() {
        return descn;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }

    public Integer getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(Integer maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(Integer isJoin) {
        this.isJoin = isJoin;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ChatroomMember> getMembers() {
        return members;
    }

    public void setMembers(List<ChatroomMember> members) {
        this.members = members;
    }

    /**
     * The members list prints through each ChatroomMember's toString, so the text grows with the
     * member count.
     */
    @Override
    public String toString() {
        return "ChatRoomInfo{" +
                "chatRoomId='" + chatRoomId + '\'' +
                ", imChatroomId='" + imChatroomId + '\'' +
                ", imageCode='" + imageCode + '\'' +
                ", name='" + name + '\'' +
                ", memberNum=" + memberNum +
                ", descn='" + descn + '\'' +
                ", members=" + members +
                ", maxMemberNum=" + maxMemberNum +
                ", isJoin=" + isJoin +
                '}';
    }
}
