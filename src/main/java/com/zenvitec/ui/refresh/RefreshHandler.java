package com.zenvitec.ui.refresh;

import android.view.View;

/**
 * Decides whether a pull may start a refresh, then starts the refresh work itself.
 */
public interface RefreshHandler {
    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     */
    boolean checkCanDoRefresh(final RefreshFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     */
    void onRefreshBegin(final RefreshFrameLayout frame);
}
