// Stand-in for the EaseUI controller: holds the application context the chat parts use.
package com.hyphenate.easeui.controller;

import android.content.Context;

public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private Context context;

    public static EaseUI getInstance() {
        return instance;
    }

    /** Must run (from ChatHelper.init) before getContext() is used. */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }
}
