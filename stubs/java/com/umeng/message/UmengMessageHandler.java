// Stand-in for the Umeng push message handler: the app overrides it; no push server here sends messages to it.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Null means the default notification style. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
