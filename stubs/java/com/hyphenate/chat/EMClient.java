// Stand-in for the Hyphenate chat SDK client: an in-process chat service that keeps accounts, chat rooms and text messages.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The service state is shared by every client of the process and guarded by the EMClient class lock.
 * Callbacks and listeners run on the caller's thread.
 */
public class EMClient {

    private static final EMClient instance = new EMClient();

    private static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, EMClient> online = new HashMap<>();
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    private static final Map<String, Map<String, List<EMMessage>>> conversations = new HashMap<>();

    final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Another client of the same service, as on a second device. */
    public EMClient() {
    }

    /** The first login of a user name makes its account with this password; later logins must match it. */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        synchronized (EMClient.class) {
            if (TextUtils.isEmpty(username)) {
                code = EMError.INVALID_USER_NAME;
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
            } else if (passwords.containsKey(username) && !TextUtils.equals(passwords.get(username), password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
            } else {
                passwords.put(username, password);
                EMClient other = online.put(username, this);
                if (other != null) {
                    other.currentUser = null;
                }
                currentUser = username;
            }
        }
        if (code != 0) {
            callback.onError(code, code == EMError.USER_AUTHENTICATION_FAILED ? "wrong user name or password"
                    : code == EMError.USER_ALREADY_LOGIN ? "already logged in" : "empty user name");
        } else {
            callback.onSuccess();
        }
    }

    /** Leaves every chat room. There is no push token to unbind here. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (EMClient.class) {
            if (currentUser != null) {
                for (Set<String> members : rooms.values()) {
                    members.remove(currentUser);
                }
                online.remove(currentUser);
                currentUser = null;
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    /** The messages user keeps under conversationId (a chat room id or the other user's name); call with the class lock held. */
    static List<EMMessage> conversation(String user, String conversationId) {
        Map<String, List<EMMessage>> all = conversations.get(user);
        if (all == null) {
            conversations.put(user, all = new HashMap<>());
        }
        List<EMMessage> messages = all.get(conversationId);
        if (messages == null) {
            all.put(conversationId, messages = new ArrayList<>());
        }
        return messages;
    }

    static Set<String> members(String roomId) {
        Set<String> members = rooms.get(roomId);
        if (members == null) {
            rooms.put(roomId, members = new LinkedHashSet<>());
        }
        return members;
    }
}
