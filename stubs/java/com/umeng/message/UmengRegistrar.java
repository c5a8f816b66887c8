// Stand-in for the Umeng push registrar: the device token is made on this device once and kept in SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

    private static final String PREFS = "umeng_push";
    private static final String KEY_TOKEN = "device_token";

    /** The device token, or "" before the first registration. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    static synchronized String register(Context context) {
        String token = getRegistrationId(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
