// Stand-in for the Hyphenate chat SDK chat manager: sends text messages, keeps each user's conversations and delivers to the receivers' listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Kept in the sender's conversation and in each receiver's (a room's other members, or the user it is
     * to, online or not); the receivers logged in now get it in their listeners.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        List<EMClient> receivers = new ArrayList<>();
        int code = 0;
        synchronized (EMClient.class) {
            String from = client.currentUser;
            boolean room = message.getChatType() == EMMessage.ChatType.ChatRoom;
            if (from == null) {
                code = EMError.USER_NOT_LOGIN;
            } else if (room && !EMClient.members(message.getTo()).contains(from)) {
                code = EMError.CHATROOM_NOT_JOINED;
            } else {
                message.from = from;
                message.msgTime = System.currentTimeMillis();
                EMClient.conversation(from, message.getTo()).add(message);
                Collection<String> others = room ? EMClient.members(message.getTo())
                        : Collections.singleton(message.getTo());
                for (String user : others) {
                    if (!user.equals(from)) {
                        EMClient.conversation(user, room ? message.getTo() : from).add(message);
                        EMClient c = EMClient.online.get(user);
                        if (c != null) {
                            receivers.add(c);
                        }
                    }
                }
            }
        }
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, code == EMError.USER_NOT_LOGIN ? "not logged in" : "not in the chat room");
            }
        }
        for (EMClient c : receivers) {
            for (EMMessageListener l : c.chatManager.listeners) {
                l.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    /** The current user's messages of a conversation (a chat room id or the other user's name), oldest first. */
    public List<EMMessage> getAllMessages(String conversationId) {
        synchronized (EMClient.class) {
            String user = client.currentUser;
            return user == null ? new ArrayList<EMMessage>() : new ArrayList<>(EMClient.conversation(user, conversationId));
        }
    }
}
