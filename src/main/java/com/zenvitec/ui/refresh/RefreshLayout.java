/*
 * Adds a ClassicHeader that switches its progress bar and text as the frame reports states, plus
 * an optional load-more footer. setLoadMoreEnable builds a DefaultLoadMoreView and a
 * RecyclerViewHandler. The handler puts the footer into the content's RecyclerAdapterWithHF and
 * calls back when a downward scroll reaches the end. That callback, or a footer click, runs
 * loadMore, which marks a load busy and calls the OnLoadMoreListener. The caller must end each
 * load with loadMoreComplete or showFail, since no new load starts while isLoadingMore stays true.
 * Enabling needs the content already inflated with its adapter set; otherwise it quietly turns
 * itself off.
 */
package com.zenvitec.ui.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitec.ui.refresh.indicator.RefreshIndicator;
import com.zenvitec.ui.refresh.loadmore.ILoadMoreViewFactory;
import com.zenvitec.ui.refresh.loadmore.LoadMoreHandler;
import com.zenvitec.ui.refresh.loadmore.OnLoadMoreListener;
import com.zenvitec.ui.refresh.loadmore.OnScrollBottomListener;
import com.zenvitec.ui.refresh.recyclerview.RecyclerAdapterWithHF;
import com.zenvitec.ui.refresh.utils.RefreshLocalDisplay;

/**
 * Pull-to-refresh frame with a text header and, for a RecyclerView content whose adapter is a
 * RecyclerAdapterWithHF, a load-more footer that asks for the next page at the bottom.
 */
public class RefreshLayout extends RefreshFrameLayout {
    private OnLoadMoreListener onLoadMoreListener;
    private ILoadMoreViewFactory.ILoadMoreView mLoadMoreView;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean isLoadMoreEnable = false;
    /**
     * Blocks a second load while one runs.
     */
    private boolean isLoadingMore = false;
    /**
     * When false, neither scrolling nor clicks start a load until loadMoreComplete(true).
     */
    private boolean hasMore = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is added in the constructor, before the XML children, so onFinishInflate
        // picks the first XML child as content.
        setHeaderView(new ClassicHeader(context));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Adds the footer on first enable; disabling removes it again.
     */
    public void setLoadMoreEnable(boolean enable) {
        // Setting the same value again does nothing.
        if (isLoadMoreEnable == enable) {
            return;
        }
        isLoadMoreEnable = enable;
        if (!enable) {
            // Disabling only removes the footer; the handler and its scroll listener stay, and a
            // later enable re-adds the same footer through addFooter.
            if (mLoadMoreHandler != null) {
                mLoadMoreHandler.removeFooter();
            }
            return;
        }
        if (mLoadMoreHandler == null) {
            mLoadMoreView = new DefaultLoadMoreView(getContext());
            mLoadMoreHandler = new RecyclerViewHandler();
            View.OnClickListener retry = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Footer clicks only reach here in the normal and fail states, since the
                    // footer sets its listener only when clickable.
                    if (hasMore && !isLoadingMore) {
                        loadMore();
                    }
                }
            };
            // This fails when the content is missing, is not a RecyclerView, or has no
            // RecyclerAdapterWithHF; the flags reset so a later call can try again.
            if (!mLoadMoreHandler.handleSetAdapter(mContent, mLoadMoreView, retry)) {
                mLoadMoreHandler = null;
                isLoadMoreEnable = false;
                return;
            }
            mLoadMoreHandler.setOnScrollBottomListener(mContent, new OnScrollBottomListener() {
                @Override
                public void onScorllBootom() {
                    // The listener outlives a disable, so it checks the enable flag itself.
                    if (isLoadMoreEnable && hasMore && !isLoadingMore) {
                        loadMore();
                    }
                }
            });
        } else {
            mLoadMoreHandler.addFooter();
        }
        // Each enable resets the footer to its clickable normal state.
        mLoadMoreView.showNormal();
    }

    /**
     * Ends a load; hasMore false shows the no-more footer and stops further loads.
     */
    public void loadMoreComplete(boolean hasMore) {
        // Clearing the busy flag before touching the footer lets a load start from the footer
        // state shown next.
        isLoadingMore = false;
        this.hasMore = hasMore;
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNoMore();
            }
        }
    }

    /**
     * Ends a load with a failure; the footer shows the message and a click tries again.
     */
    public void showFail(String msg) {
        // hasMore is left as it was, so a later scroll to the bottom retries as well as a click.
        isLoadingMore = false;
        if (mLoadMoreView != null) {
            mLoadMoreView.showFail(msg);
        }
    }

    private void loadMore() {
        // The flag and loading footer are set before the listener runs; if the listener calls
        // loadMoreComplete synchronously, its footer state replaces the loading one.
        isLoadingMore = true;
        mLoadMoreView.showLoading();
        if (onLoadMoreListener != null) {
            onLoadMoreListener.loadMore();
        }
    }

    /**
     * Its callbacks come from RefreshFrameLayout.
     */
    private static class ClassicHeader extends LinearLayout implements RefreshUIHandler {
        private final ProgressBar progressBar;
        private final TextView titleTv;

        ClassicHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = RefreshLocalDisplay.dp2px(15);
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            // INVISIBLE keeps the bar's space, so the text does not shift when the bar appears and
            // the header keeps one measured height.
            progressBar.setVisibility(INVISIBLE);
            addView(progressBar);
            titleTv = new TextView(context);
            titleTv.setPadding(RefreshLocalDisplay.dp2px(10), 0, 0, 0);
            titleTv.setText("下拉刷新");
            addView(titleTv);
        }

        @Override
        public void onUIReset(RefreshFrameLayout frame) {
            progressBar.setVisibility(INVISIBLE);
            titleTv.setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(RefreshFrameLayout frame) {
            progressBar.setVisibility(INVISIBLE);
            titleTv.setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(RefreshFrameLayout frame) {
            progressBar.setVisibility(VISIBLE);
            titleTv.setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(RefreshFrameLayout frame) {
            progressBar.setVisibility(INVISIBLE);
            titleTv.setText("刷新完成");
        }

        @Override
        public void onUIPositionChange(RefreshFrameLayout frame, boolean isUnderTouch, byte status, RefreshIndicator indicator) {
            // Only during a touch in PREPARE does the text follow whether the pull has passed the
            // header height; animations and loading leave it alone.
            if (isUnderTouch && status == RefreshFrameLayout.STATUS_PREPARE) {
                titleTv.setText(indicator.isOverOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
            }
        }
    }

    /**
     * Builds its footer in code and hands it to the adder in init.
     */
    private static class DefaultLoadMoreView implements ILoadMoreViewFactory.ILoadMoreView {
        private final LinearLayout footer;
        private final ProgressBar progressBar;
        private final TextView footerTv;
        private View.OnClickListener onClickRefreshListener;

        DefaultLoadMoreView(Context context) {
            footer = new LinearLayout(context);
            footer.setGravity(Gravity.CENTER);
            int padding = RefreshLocalDisplay.dp2px(12);
            footer.setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            footer.addView(progressBar);
            footerTv = new TextView(context);
            footerTv.setPadding(RefreshLocalDisplay.dp2px(10), 0, 0, 0);
            footer.addView(footerTv);
        }

        @Override
        public void init(ILoadMoreViewFactory.FootViewAdder footViewAdder, View.OnClickListener onClickRefreshListener) {
            // The listener is stored before the footer is added so show can attach it later.
            this.onClickRefreshListener = onClickRefreshListener;
            footViewAdder.addFootView(footer);
        }

        private void show(boolean loading, String text, boolean clickable) {
            // GONE here, unlike the header, so the text centers alone when nothing is loading.
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            footerTv.setText(text);
            // With no listener while loading or after the last page, clicks do nothing.
            footer.setOnClickListener(clickable ? onClickRefreshListener : null);
            footer.setClickable(clickable);
        }

        @Override
        public void showNormal() {
            show(false, "点击加载更多", true);
        }

        @Override
        public void showLoading() {
            show(true, "正在加载...", false);
        }

        @Override
        public void showFail(String string) {
            // A null or empty message falls back to the default text.
            show(false, TextUtils.isEmpty(string) ? "加载失败，点击重新加载" : string, true);
        }

        @Override
        public void showNoMore() {
            show(false, "已经加载完毕", false);
        }

        @Override
        public void setFooterVisibility(boolean visible) {
            footer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts the footer into the RecyclerAdapterWithHF of a RecyclerView content and reports when the
     * last row comes into view.
     */
    private static class RecyclerViewHandler implements LoadMoreHandler, ILoadMoreViewFactory.FootViewAdder {
        /**
         * These fields keep the RecyclerView and adapter found at enable time.
         */
        private RecyclerView recyclerView;
        private RecyclerAdapterWithHF adapter;
        private View footer;

        @Override
        public boolean handleSetAdapter(View listView, ILoadMoreViewFactory.ILoadMoreView loadMoreView, View.OnClickListener onClickLoadMoreListener) {
            // The footer can only go into a RecyclerAdapterWithHF, so any other content is
            // refused.
            if (!(listView instanceof RecyclerView)
                    || !(((RecyclerView) listView).getAdapter() instanceof RecyclerAdapterWithHF)) {
                return false;
            }
            recyclerView = (RecyclerView) listView;
            adapter = (RecyclerAdapterWithHF) recyclerView.getAdapter();
            // init calls back into addFootView, which records the footer and inserts it.
            loadMoreView.init(this, onClickLoadMoreListener);
            return true;
        }

        @Override
        public void setOnScrollBottomListener(View listView, final OnScrollBottomListener l) {
            ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Fires on each downward scroll event while the end is showing, so the
                    // caller's flags keep it from starting repeat loads.
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        l.onScorllBootom();
                    }
                }
            });
        }

        @Override
        public void addFooter() {
            // Re-adds the footer recorded in addFootView; the adapter ignores a view it already
            // holds.
            adapter.addFooter(footer);
        }

        @Override
        public void removeFooter() {
            adapter.removeFooter(footer);
        }

        @Override
        public View addFootView(View view) {
            // Stored so that addFooter and removeFooter act on the same view.
            footer = view;
            adapter.addFooter(view);
            return view;
        }

        @Override
        public View addFootView(int layoutId) {
            // Inflating against the RecyclerView without attaching gives layout params but leaves
            // adding the view to the adapter.
            return addFootView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false));
        }
    }
}
