package com.zenvitec.ui.refresh;

import com.zenvitec.ui.refresh.indicator.RefreshIndicator;

/**
 * The header UI moves through prepare, begin and complete, then reset. onUIPositionChange reports
 * each pull movement, along with the touch state and status.
 */
public interface RefreshUIHandler {
    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     */
    void onUIReset(RefreshFrameLayout frame);

    /**
     * prepare for loading
     */
    void onUIRefreshPrepare(RefreshFrameLayout frame);

    /**
     * perform refreshing UI
     */
    void onUIRefreshBegin(RefreshFrameLayout frame);

    /**
     * perform UI after refresh
     */
    void onUIRefreshComplete(RefreshFrameLayout frame);

    /**
     * When the content view is pulled by the user
     */
    void onUIPositionChange(RefreshFrameLayout frame, boolean isUnderTouch, byte status, RefreshIndicator indicator);
}
