// Stand-in for the EaseUI contact: a chat user by user name.
package com.hyphenate.easeui.domain;

public class EaseUser {

    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
