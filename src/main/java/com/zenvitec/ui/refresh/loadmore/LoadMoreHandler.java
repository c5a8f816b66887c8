/*
 * Declares how a list view gets a load-more footer and a bottom-scroll callback, with adding and
 * removing the footer as separate calls.
 */
package com.zenvitec.ui.refresh.loadmore;

import android.view.View;

public interface LoadMoreHandler {
    public void setOnScrollBottomListener(View listView, OnScrollBottomListener l);

    public boolean handleSetAdapter(View listView, ILoadMoreViewFactory.ILoadMoreView loadMoreView, View.OnClickListener onClickLoadMoreListener);

    public void addFooter();

    public void removeFooter();
}
