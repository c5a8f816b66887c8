/*
 * Holds string keys shared by the chat code; extending EaseConstant lets callers also reach that
 * library's constants through this class.
 */
package com.telmetor.circle.chat;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant{
    public static final String CHAT_ROBOT = "item_robots";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String CHAT_ROOM = "item_chatroom";

    /**
     * Names for account states such as removal, a login conflict or a ban.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群组的改变
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
}
