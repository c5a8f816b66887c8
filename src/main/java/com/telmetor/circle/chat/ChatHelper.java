/*
 * Wraps the Hyphenate chat client for the app. It holds one eagerly created instance, sets up the
 * EaseUI layer in init, and logs out by passing straight through to the client. isLoggedIn also
 * logs in lazily: if the client has no session and the current app user carries an IM account, it
 * logs in with that account and blocks until the result arrives. Callers can therefore treat it as
 * "make sure chat is usable" and act on the boolean it returns.
 */
package com.telmetor.circle.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.zenvitec.bean.User;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;

import java.util.concurrent.CountDownLatch;

/**
 * 聊天模块：初始化、环信登录与退出。
 * The chat account is the IM username/password the backend gives the app user at login.
 */
public class ChatHelper {

    private static ChatHelper instance = new ChatHelper();

    public static ChatHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        EaseUI.getInstance().init(context);
    }

    /**
     * Logs in to chat first when not logged in yet and the app user has an IM account.
     */
    public boolean isLoggedIn() {
        User user = MyApplication.getInstance().user;
        // A login is tried only when three things hold: there is no existing session, there is an
        // app user, and that user has an IM name. In every other case the method just reports the
        // current state.
        if (!EMClient.getInstance().isLoggedInBefore() && user != null && !TextUtils.isEmpty(user.imUsername)) {
            // With a count of one, either callback is enough to release the waiting thread, so a
            // failed login unblocks it as surely as a successful one.
            final CountDownLatch latch = new CountDownLatch(1);
            EMClient.getInstance().login(user.imUsername, user.imPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtil.debug("环信登录成功");
                    latch.countDown();
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.debug("环信登录失败" + i + "信息" + s);
                    latch.countDown();
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
            try {
                // This blocks the calling thread until the chat server answers.
                latch.await();
            } catch (InterruptedException e) {
                // The interrupt flag is set again so callers can still see it; the method then
                // falls through and reports whatever state the client is in.
                Thread.currentThread().interrupt();
            }
        }
        // The client is asked again rather than the callback being trusted, so a login that failed
        // or never ran returns false.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
