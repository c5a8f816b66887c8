/*
 * Stacks a progress spinner over a message text and switches them by state. setErrorType records
 * the state and shows one of three messages, with the spinner only while loading. HIDE_LAYOUT, or
 * any other value, hides the whole view. Clicks on the view go through one internal listener,
 * which forwards them to the one given to setOnLayoutClickListener except in the loading state.
 */
package com.zenvitec.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it has nothing to show: a loading spinner, a network error or an empty
 * result. Error and empty states can be tapped to retry; HIDE_LAYOUT hides the whole view.
 */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar animProgress;
    private TextView tvErrorLayout;
    private OnClickListener listener;
    /**
     * Starts as HIDE_LAYOUT, matching the hidden view that init leaves.
     */
    private int mErrorState = HIDE_LAYOUT;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A background set in XML is kept; only a missing one becomes white, so the view covers
        // what lies beneath.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        animProgress = new ProgressBar(context);
        addView(animProgress);
        tvErrorLayout = new TextView(context);
        tvErrorLayout.setGravity(Gravity.CENTER);
        tvErrorLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvErrorLayout.setTextColor(Color.GRAY);
        tvErrorLayout.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
        addView(tvErrorLayout);
        // A later setOnClickListener call would replace this listener and lose the loading check;
        // setOnLayoutClickListener is the way to receive taps.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While loading, taps are swallowed so the list below does not get them.
                if (mErrorState != NETWORK_LOADING && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        setErrorType(HIDE_LAYOUT);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getErrorState() {
        return mErrorState;
    }

    public void setErrorType(int type) {
        mErrorState = type;
        // Made visible first so the three shown states need not do it; the default branch hides it
        // again.
        setVisibility(VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                animProgress.setVisibility(GONE);
                tvErrorLayout.setText("网络连接失败，点击重新加载");
                break;
            case NETWORK_LOADING:
                animProgress.setVisibility(VISIBLE);
                tvErrorLayout.setText("加载中...");
                break;
            case NODATA:
                animProgress.setVisibility(GONE);
                tvErrorLayout.setText("暂无数据，点击刷新");
                break;
            default:
                // Any value other than the three states, HIDE_LAYOUT included, hides the layout
                // while mErrorState still records it.
                setVisibility(GONE);
                break;
        }
    }
}
