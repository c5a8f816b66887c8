package com.zenvitec.ui.refresh;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Allows a refresh only while the content is scrolled to its top. Subclasses supply onRefreshBegin.
 */
public abstract class RefreshDefaultHandler implements RefreshHandler {

    @Override
    public boolean checkCanDoRefresh(RefreshFrameLayout frame, View content, View header) {
        return !ViewCompat.canScrollVertically(content, -1);
    }
}
