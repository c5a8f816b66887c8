package com.zenvitec.ui.refresh.loadmore;

/**
 * Scroll bottom listener
 */
public interface OnScrollBottomListener {
    /**
     * Called once the observed view has scrolled to its bottom.
     */
    void onScorllBootom();
}
