/*
 * Callback that IndicatorActivity runs before AppManager closes its activities.
 */
package com.zenvitec.activity.welcome;

public interface OnIndicatorFinishListener {
    void onIndicatorFinish();
}
