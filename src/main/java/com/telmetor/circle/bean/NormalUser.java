/*
 * Bundles what another user's page needs in one object: the UserData profile, character tags as
 * key-value pairs, their friend conditions, their latest activity, and two int flags about the
 * viewer's relation to them. Nothing here sets a default, so any nested object or the tag list may
 * be null.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;
import java.util.List;

/**
 * Another user's page: profile, tags, friend conditions, latest activity and whether the viewer has favourited or blocked them.
 */
public class NormalUser extends BaseBean {
    private UserData userData;
    private List<KeyAndValue> characterLabelList;
    private FriendCondition friendCondition;
    private ActiveInfo latestActive;
    /**
     * isFavorite and isBlock are ints rather than booleans, so a value that was never set reads as
     * 0.
     */
    private int isFavorite;
    private int isBlock;

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public List<KeyAndValue> getCharacterLabelList() {
        return characterLabelList;
    }

    public void setCharacterLabelList(List<KeyAndValue> characterLabelList) {
        this.characterLabelList = characterLabelList;
    }

    public FriendCondition getFriendCondition() {
        return friendCondition;
    }

    public void setFriendCondition(FriendCondition friendCondition) {
        this.friendCondition = friendCondition;
    }

    public ActiveInfo getLatestActive() {
        return latestActive;
    }

    public void setLatestActive(ActiveInfo latestActive) {
        this.latestActive = latestActive;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }
}
