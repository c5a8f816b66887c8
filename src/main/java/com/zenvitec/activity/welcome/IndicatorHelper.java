/*
 * Configures and launches the intro screen through a chained builder: withActivity, withListener
 * and withIndicatorInfos store state, then start checks it and replaces the caller with
 * IndicatorActivity. The listener and page list are static so IndicatorActivity can read them
 * without passing them through the Intent, while the context belongs to each instance.
 */
package com.zenvitec.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.bean.IndicatorInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class IndicatorHelper implements Serializable{
    /**
     * Static, so it outlives the helper instance; IndicatorActivity clears it in onDestroy unless
     * it is being recreated.
     */
    private static OnIndicatorFinishListener listener;
    private static ArrayList<IndicatorInfo> indicatorInfos;
    /**
     * Must be an Activity, because start casts it in order to finish the caller.
     */
    private Context context;

    public static ArrayList<IndicatorInfo> getIndicatorInfos() {
        return indicatorInfos;
    }

    public static OnIndicatorFinishListener getListener() {
        return listener;
    }

    public static void unregisterListener() {
        IndicatorHelper.listener = null;
    }

    public IndicatorHelper withActivity(Context context) {
        this.context = context;
        return this;
    }

    public IndicatorHelper withListener(OnIndicatorFinishListener listener) {
        IndicatorHelper.listener = listener;
        return this;
    }

    public IndicatorHelper withIndicatorInfos(ArrayList<IndicatorInfo> indicatorInfos) {
        // Only the reference is stored, with no check; IndicatorActivity rejects a null or empty
        // list when it is created.
        IndicatorHelper.indicatorInfos = indicatorInfos;
        return this;
    }

    /**
     * Requires withActivity and withListener to have been called first; the page list is not
     * checked until IndicatorActivity is created.
     */
    public void start() {
        if (null == context) {
            throw new RuntimeException("You must pass activity by calling withActivity method");
        }
        if (null == listener) {
            throw new RuntimeException("You must implement OnIndicatorFinishListener");
        }
        Intent intent = new Intent(context, IndicatorActivity.class);
        // The intro is started before the caller finishes, so the caller never stays behind it.
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
