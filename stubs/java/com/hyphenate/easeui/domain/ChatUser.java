// Stand-in for the EaseUI cached chat user: the app's chat room member bean plus the nickname.
package com.hyphenate.easeui.domain;

import com.telmetor.circle.bean.ChatroomMember;

public class ChatUser extends ChatroomMember {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
