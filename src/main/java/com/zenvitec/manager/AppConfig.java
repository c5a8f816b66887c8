/*
 * Process-wide wrapper over one private SharedPreferences file holding string, int and boolean
 * settings. The first getAppConfig call creates the single instance from the application context,
 * and later calls ignore their argument. Writes use apply, so they return before reaching disk
 * while later reads already see the new value.
 */
package com.zenvitec.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置：保存在SharedPreferences中的键值对
 */
public class AppConfig {

    private static final String APP_CONFIG = "app_config";

    private static AppConfig appConfig;

    private SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig(context);
        }
        return appConfig;
    }

    public String getString(String key) {
        // A missing key reads as null here, as 0 from getInt, and as false or the given default
        // from getBoolean.
        return preferences.getString(key, null);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String... keys) {
        // One editor and one apply remove all the keys together.
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
