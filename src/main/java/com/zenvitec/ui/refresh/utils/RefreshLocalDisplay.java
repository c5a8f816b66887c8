package com.zenvitec.ui.refresh.utils;

import android.content.res.Resources;

/**
 * Screen metrics of the device, read from the system resources so no Context is needed.
 */
public class RefreshLocalDisplay {

    /**
     * Rounds to the nearest pixel, e.g. 90 dp at density 2.0 gives 180 px.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
