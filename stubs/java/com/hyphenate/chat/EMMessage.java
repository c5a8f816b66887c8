// Stand-in for the Hyphenate chat SDK message: a text to a user (Chat) or to a chat room (ChatRoom).
package com.hyphenate.chat;

public class EMMessage {

    public enum ChatType {
        Chat, ChatRoom
    }

    private final String text;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    String from;
    long msgTime;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    /** A text to the user or, after setChatType(ChatRoom), to the chat room named by to. */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(text, to);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    /** The sender, set when sent. */
    public String getFrom() {
        return from;
    }

    /** When it was sent, in milliseconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }
}
