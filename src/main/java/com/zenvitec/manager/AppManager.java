/*
 * Keeps the application context and a stack of activities that callers push with addActivity and
 * remove with finishActivity. onInit must run first, because it sets the context and starts
 * NetManager and UserManager. currentContext gives the top activity for UI work and falls back to
 * the application context when the stack is empty.
 */
package com.zenvitec.manager;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理及应用上下文
 */
public class AppManager {

    private static AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private Context appContext;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * 由Application启动时调用：保存应用上下文并初始化网络监听和用户管理
     */
    public void onInit(Context context) {
        appContext = context.getApplicationContext();
        NetManager.getInstance().onInit();
        UserManager.getInstance().onInit();
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 栈顶（当前）的Activity，没有时为应用上下文
     */
    public Context currentContext() {
        // Before onInit, with no activity pushed, this returns null.
        return activityStack.isEmpty() ? appContext : activityStack.lastElement();
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already closing is not finished again, but it is still removed
            // from the stack.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy, then clears the stack; activities are finished from bottom to top.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束除cls之外的所有Activity
     */
    public void finishAllActivityBut(Class<?> cls) {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            // The class comparison is exact, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用
     */
    public void appExit(Context context) {
        finishAllActivity();
    }
}
