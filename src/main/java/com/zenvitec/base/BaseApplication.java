/*
 * The application class keeps a static reference to itself, set in onCreate, and offers static
 * access to the context, resources, app config and private SharedPreferences through it. The
 * static helpers read instance, so they only work after onCreate has run. At startup AppManager is
 * initialised with this application. restartApp closes all activities and relaunches the launch
 * activity in a new, cleared task.
 */
package com.zenvitec.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.zenvitec.manager.AppConfig;
import com.zenvitec.manager.AppManager;

/**
 * 应用基类：保存全局上下文，启动时初始化框架的管理类
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before AppManager starts, so code run by onInit can already use
        // context().
        instance = this;
        AppManager.getInstance().onInit(this);
    }

    public static Context context() {
        return instance;
    }

    public static Resources resources() {
        return instance.getResources();
    }

    public static AppConfig getAppConfig() {
        return AppConfig.getAppConfig(instance);
    }

    /**
     * 记录列表中已读的条目（保存在名为prefFileName的SharedPreferences中）
     */
    public static void putReadedPostList(String prefFileName, String key, String value) {
        SharedPreferences preferences = instance.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, after updating the in-memory values.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 关闭所有界面并重新打开启动页
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        AppManager.getInstance().finishAllActivity();
        if (intent != null) {
            // NEW_TASK is required when starting an activity from the application context;
            // CLEAR_TASK removes any activity left in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
