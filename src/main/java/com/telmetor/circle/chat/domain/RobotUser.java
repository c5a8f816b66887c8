/*
 * Represents a robot chat user whose username is lower-cased before reaching EaseUser.
 */
package com.telmetor.circle.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人User对应的Model
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        // A null username throws a NullPointerException here.
        super(username.toLowerCase());
    }
}
