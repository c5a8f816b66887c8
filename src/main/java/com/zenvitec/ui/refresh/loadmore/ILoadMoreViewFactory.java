package com.zenvitec.ui.refresh.loadmore;

import android.view.View;

/**
 * To implement this class is to create the footer which can be added and
 * removed from the container.
 */
public interface ILoadMoreViewFactory {
    public interface FootViewAdder {
        View addFootView(View view);
        View addFootView(int layoutId);
    }

    public interface ILoadMoreView {
        /**
         * The adder is how the footer gets attached; the listener is the one the footer should run
         * when clicked.
         */
        public void init(FootViewAdder footViewAdder, View.OnClickListener onClickRefreshListener);

        public void showNormal();

        public void showLoading();

        public void showFail(String string);

        public void showNoMore();

        public void setFooterVisibility(boolean visible);
    }

    public ILoadMoreView madeLoadMoreView();

}
