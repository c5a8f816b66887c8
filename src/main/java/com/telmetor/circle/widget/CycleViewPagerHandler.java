/*
 * Handler subclass that only keeps the Context it was built with and adds no message handling of
 * its own.
 */
package com.telmetor.circle.widget;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
