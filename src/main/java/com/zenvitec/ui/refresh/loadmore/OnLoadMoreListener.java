package com.zenvitec.ui.refresh.loadmore;

/**
 * Load more listener
 */
public interface OnLoadMoreListener {
    /**
     * Called when the next batch of items should be loaded.
     */
    public void loadMore();
}
