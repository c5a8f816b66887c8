/*
 * Sets up the Umeng push agent, registers the device and tracks its token, keeping it in AppConfig
 * under "um_device_token" and announcing it with a "push_UMToken" broadcast. onInit loads the
 * config and installs the register callback and message handler. startPush then enables the agent
 * and hands follow-up work to a Handler that polls, on delays, for the registration and the token.
 * Whether push is on is a per-user boolean stored under the user id plus "push". switchPush reads
 * that flag and reports the intended direction to the registered listeners. startPush, isOpen and
 * switchPush dereference appConfig, so onInit has to run before any of them.
 */
package com.zenvitec.manager;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;

public class PushManager extends BaseManager {

    private static final String TAG = PushManager.class.getSimpleName();
    private static PushManager instance = new PushManager();
    /**
     * Stays null until onInit assigns it.
     */
    private AppConfig appConfig;

    /**
     * default tag
     */
    private static final String DEFAULT_TAG = "123";

    /**
     * The instance is created eagerly, but appContext is filled in lazily on each call until
     * AppManager can supply one.
     */
    public synchronized static PushManager getInstance(){
        if (instance.appContext == null) {
            instance.appContext = AppManager.getInstance().getAppContext();
        }
        return instance;
    }

    @Override
    public synchronized BaseManager onInit() {
        // The context is rechecked here because onInit may run before getInstance has managed to
        // fill it.
        if (appContext == null) {
            appContext = AppManager.getInstance().getAppContext();
        }
        appConfig = AppConfig.getAppConfig(appContext);
        initUMessage();

        return this;
    }

    /**
     * Codes for the handler below: 3 retries reading the token, and 4 checks whether the agent has
     * registered.
     */
    private static final int MSG_GET_DEVICE_TOKEN = 3;
    private static final int MSG_GET_VALIDATE_PUSH = 4;

    /**
     * Only startPush assigns this field; initUMessage works on a local agent reference instead.
     * The handler's validate branch returns early while it is still null.
     */
    PushAgent mPushAgent;


    /**
     * Does nothing when no context is available, which leaves the callbacks uninstalled.
     */
    private void initUMessage() {
        if (appContext != null) {
            PushAgent mPushAgent = PushAgent.getInstance(appContext);
            mPushAgent.setDebugMode(false);
            // 注册推送服务，每次调用register方法都会回调该接口
            mPushAgent.setRegisterCallback(new IUmengRegisterCallback() {
                @Override
                public void onRegistered(String registrationId) {
                    LogUtil.debug("异步获取device_token = " + registrationId);
                }
            });
            final UmengMessageHandler messageHandler = new UmengMessageHandler() {
                /**
                 * 自定义消息的回调方法
                 * */
                @Override
                public void dealWithCustomMessage(final android.content.Context context, final UMessage msg) {
                    // The new Handler is bound to the Looper of the thread running this callback.
                    // Because the flag is set to true, the runnable records a click for each
                    // custom message.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isClickOrDismissed = true;
                            if (isClickOrDismissed) {                                    //自定义消息的点击统计
                                UTrack.getInstance(appContext).trackMsgClick(msg);
                            } else {                                                    //自定义消息的忽略统计
                                UTrack.getInstance(appContext).trackMsgDismissed(msg);
                            }
                        }
                    });

                }

                /**
                 * 自定义通知栏样式的回调方法
                 * */
                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    // Returns the SDK's default notification unchanged.
                    return super.getNotification(context, msg);
                }

            };
            mPushAgent.setMessageHandler(messageHandler);
        }

    }

    /**
     * The agent registers asynchronously, so a registration check is queued for 1 s later. The
     * token step depends on the user's push flag.
     */
    public void startPush() {
        mPushAgent = PushAgent.getInstance(appContext);
        mPushAgent.enable(new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String registrationId) {
                LogUtil.debug(TAG, "异步获取device_token = " + registrationId);
            }
        });

        //延迟中载，以保证友盟token已经获取到
        handler.sendEmptyMessageDelayed(MSG_GET_VALIDATE_PUSH, 1000);

        //判断推送是 打开还是关闭
        if (appConfig.getBoolean(UserManager.getInstance().getUser().getUserId() + "push")) {
            // If push is on but no token is stored yet, the token is polled from 2 s onward;
            // otherwise the stored token is announced right away.
            String token = appConfig.getString("um_device_token");
            LogUtil.debug("友盟Token=" + token);
            if (TextUtils.isEmpty(token)) {
                handler.sendEmptyMessageDelayed(MSG_GET_DEVICE_TOKEN, 2000);
            } else {
                uploadUMToken(token);
            }
        } else {
            // Passing an empty token makes uploadUMToken return at once, so no broadcast is sent
            // while push is off.
            uploadUMToken("");
        }
        PushAgent.getInstance(appContext).onAppStart();
    }

    /**
     * Created when the instance is constructed, so it runs on that thread's Looper. Both message
     * types keep rescheduling themselves until they succeed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_DEVICE_TOKEN) {
                //为防止token取得的时机晚，重新取token值
                String token = UmengRegistrar.getRegistrationId(appContext);
                LogUtil.debug(TAG, "2秒后获取友盟Token=" + token);
                if (TextUtils.isEmpty(token)) {
                    sendEmptyMessageDelayed(MSG_GET_DEVICE_TOKEN, 1000);
                } else {
                    appConfig.setString("um_device_token", token);
                    // Clears any queued duplicates before the token is stored and announced.
                    removeMessages(MSG_GET_DEVICE_TOKEN);
                    uploadUMToken(token);
                }
            } else if (msg.what == MSG_GET_VALIDATE_PUSH) {
                if (mPushAgent == null) {
                    return;
                } else if (!mPushAgent.isRegistered()) {
                    // An unregistered agent is enabled again and rechecked every 2 s, with no
                    // limit on the number of retries.
                    LogUtil.debug(TAG, "友盟还没有注册，继续注册");
                    // 未注册时重新注册并稍后再检查
                    mPushAgent.enable(new IUmengRegisterCallback() {
                        @Override
                        public void onRegistered(String registrationId) {
                            LogUtil.debug(TAG, "异步获取device_token = " + registrationId);
                        }
                    });
                    sendEmptyMessageDelayed(MSG_GET_VALIDATE_PUSH, 2000);
                } else {
                    String device_token = mPushAgent.getRegistrationId();
                    LogUtil.debug("友盟注册成功了======device_token=" + device_token);
                    //保存token值，用于检查更新推送状态
                    uploadUMToken(device_token);
                    appConfig.setString("um_device_token", device_token);
                    removeMessages(MSG_GET_VALIDATE_PUSH);
                }
            }
        }

    };

    /**
     * Sends the broadcast only for a non-empty token, and the intent carries no extras; receivers
     * are expected to read the token from AppConfig.
     */
    private void uploadUMToken(String token) {
        // 有token时发送广播通知
        if (TextUtils.isEmpty(token))
            return;
        Intent intent = new Intent("push_UMToken");
        AppManager.getInstance().getAppContext().sendBroadcast(intent);

    }

    public boolean isOpen() {
        return appConfig.getBoolean(UserManager.getInstance().getUser().getUserId() + "push");
    }

    /**
     * Leaves the stored push flag unchanged and only calls onLoading. When push is off and no
     * token can be found, it returns without notifying anyone.
     */
    public void switchPush() {

        String token = "";
        if (appConfig.getBoolean(UserManager.getInstance().getUser().getUserId() + "push")) {
            token = DEFAULT_TAG;
            LogUtil.debug("如果推送打开，则关闭");
        } else {
            LogUtil.debug("如果推送关闭，则打开");
            String cid = UmengRegistrar.getRegistrationId(appContext);
            if (!StringUtils.isEmpty(cid))
                appConfig.setString("um_device_token", cid);
            token = appConfig.getString("um_device_token");
            if (StringUtils.isEmpty(token)) return;
        }
        // If the flag is on, token becomes "123", so isEnable is false (turning off); if it is off
        // and a token such as "Ab9" is found, isEnable is true.
        boolean isEnable = !DEFAULT_TAG.equals(token);
        for (OnPushSwitchListener listener : pushSwitchListeners)
            listener.onLoading(isEnable);

    }

    public interface OnPushSwitchListener {
        public void onLoading(boolean enable);

        public void onSuccess(boolean enable);

        public void onFailure(boolean enable);
    }

    /**
     * Listeners are notified in the order they were added; the list has no synchronization.
     */
    ArrayList<OnPushSwitchListener> pushSwitchListeners = new ArrayList<>();

    public void addPushSwitchListener(OnPushSwitchListener l) {
        // Duplicates are detected with equals, so the same listener is added only once.
        if (pushSwitchListeners.contains(l))
            return;
        pushSwitchListeners.add(l);
    }

    public void removePushSwitchListener(OnPushSwitchListener l) {
        pushSwitchListeners.remove(l);
    }

}
