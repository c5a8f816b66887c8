/*
 * Handles two broadcasts whose actions are the package name plus ".conflict" or ".restart". On a
 * conflict it first broadcasts "action_loginout". If the app is in the background, it then logs
 * out of chat and sets the isConflict config flag; otherwise it opens ConflictDialog, which starts
 * its own logout. A restart action restarts the app, while other actions and a null intent do
 * nothing.
 */
package com.telmetor.circle.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.chat.ChatHelper;

public class ConflictReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        LogUtil.debug("接收到账号冲突广播");
        String conflict = context.getPackageName() + ".conflict";
        String restart = context.getPackageName() + ".restart";
        if (conflict.equals(action)) {
            context.sendBroadcast(new Intent("action_loginout"));
            if (Utils.isApplicationBroughtToBackground(context)) {
                LogUtil.debug("应用在后台，账号冲突....");
                ChatHelper.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtil.debug("账号冲突，退出成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtil.debug("账号冲突，退出失败" + i + "信息" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        LogUtil.debug("账号冲突，退出进度" + i + "信息" + s);
                    }
                });
                // 更新Preference中isConflict信息
                MyApplication.getAppConfig().setBoolean("isConflict", true);
            } else {
                LogUtil.debug("应用在前台，账号冲突....");
                Intent cIntent = new Intent(context, ConflictDialog.class);
                // The context handed to a receiver is not an activity, so starting an activity
                // from it requires FLAG_ACTIVITY_NEW_TASK.
                cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(cIntent);
            }
        } else if (restart.equals(action)) {
            LogUtil.debug("重新启动APP");
            //重启APP
            MyApplication.getInstance().restartApp();
        }
    }
}
