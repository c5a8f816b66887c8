// Stand-in for the Umeng push agent: keeps the on/off switch, registers the device (see UmengRegistrar) and calls back on the main thread; no push server sends messages.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static final String KEY_ENABLED = "enabled";
    private static PushAgent instance;

    private final Context context;
    private IUmengRegisterCallback registerCallback;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** The stand-in writes no log to switch. */
    public void setDebugMode(boolean debugMode) {
    }

    /** Called on every registration. */
    public void setRegisterCallback(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    /** No push server here sends messages to the handler. */
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void enable() {
        enable(null);
    }

    public void enable(final IUmengRegisterCallback callback) {
        UmengRegistrar.prefs(context).edit().putBoolean(KEY_ENABLED, true).commit();
        final String token = UmengRegistrar.register(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registerCallback != null) {
                    registerCallback.onRegistered(token);
                }
                if (callback != null) {
                    callback.onRegistered(token);
                }
            }
        });
    }

    public void disable() {
        UmengRegistrar.prefs(context).edit().putBoolean(KEY_ENABLED, false).commit();
    }

    public boolean isEnabled() {
        return UmengRegistrar.prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public boolean isRegistered() {
        return !getRegistrationId().isEmpty();
    }

    public String getRegistrationId() {
        return UmengRegistrar.getRegistrationId(context);
    }

    /** App-start statistics: there is no Umeng server here to report to. */
    public void onAppStart() {
    }
}
