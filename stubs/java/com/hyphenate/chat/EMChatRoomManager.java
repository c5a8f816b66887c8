// Stand-in for the Hyphenate chat SDK chat room manager: joining, leaving and the members of in-process chat rooms.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoomManager {

    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /** A room comes into being when its first member joins. */
    public void joinChatRoom(String roomId, EMCallBack callback) {
        boolean joined = false;
        synchronized (EMClient.class) {
            if (client.currentUser != null) {
                EMClient.members(roomId).add(client.currentUser);
                joined = true;
            }
        }
        if (joined) {
            callback.onSuccess();
        } else {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }

    public void leaveChatRoom(String roomId) {
        synchronized (EMClient.class) {
            if (client.currentUser != null) {
                EMClient.members(roomId).remove(client.currentUser);
            }
        }
    }

    /** User names, in the order they joined. */
    public List<String> getMembers(String roomId) {
        synchronized (EMClient.class) {
            return new ArrayList<>(EMClient.members(roomId));
        }
    }
}
