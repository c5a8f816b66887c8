/*
 * Is the base for pickers that slide up from the bottom of the screen. Construction records the
 * screen height, creates a Scroller and calls initView, where subclasses build their content and
 * set viewHeight. Hiding works by scrolling the content out of sight. show() animates the scroll
 * offset from -viewHeight to 0, and computeScroll steps it each frame while shown. dismiss() jumps
 * straight back out without animating. An optional listener hears each show and dismiss.
 */
package com.telmetor.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.telmetor.circle.R;

/**
 * Base of the bottom pickers. The content is scrolled out of sight while hidden; show() slides it
 * up from below, dismiss() puts it away again. A click on cancelBtn dismisses it.
 */
public abstract class CommonPickerView extends RelativeLayout implements View.OnClickListener {
    protected Context context;
    /**
     * The screen height in pixels, read once at construction; dismiss scrolls by this much to move
     * the content out of view.
     */
    protected int mScreenHeigh;
    /**
     * Subclasses must set this to the content height, or show() has no distance to slide and just
     * snaps into place.
     */
    protected int viewHeight;
    /**
     * This is public and written only by show() and dismiss(); computeScroll stops animating once
     * it is false.
     */
    public boolean isShow;
    private onStatusListener mStatusListener;
    private Scroller mScroller;

    public CommonPickerView(Context context) {
        super(context);
        init(context);
    }

    public CommonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mScreenHeigh = context.getResources().getDisplayMetrics().heightPixels;
        mScroller = new Scroller(context);
        // This is called from the superclass constructor, before subclass field initializers run.
        // Subclass fields set in initView must not have initializers, or those would overwrite
        // them afterwards.
        initView(context);
    }

    protected void initView(Context context) {
    }

    public boolean isShow() {
        return isShow;
    }

    public void show() {
        isShow = true;
        // Aborting first means a second show() restarts the slide instead of mixing with one
        // already running.
        mScroller.abortAnimation();
        // For example, with viewHeight 600 the scroll runs from -600 to 0 over 300 ms. The
        // negative offset puts the content 600 px lower, so it rises from below into place.
        mScroller.startScroll(0, -viewHeight, 0, viewHeight, 300);
        // This jumps to the start offset at once, so the first frame already shows the content at
        // the bottom before it slides.
        scrollTo(0, -viewHeight);
        invalidate();
        if (mStatusListener != null) {
            mStatusListener.onShow();
        }
    }

    public void dismiss() {
        isShow = false;
        mScroller.abortAnimation();
        // This moves at once, without animation, to the same offset that subclasses use to start
        // hidden.
        scrollTo(0, mScreenHeigh);
        if (mStatusListener != null) {
            mStatusListener.onDismiss();
        }
    }

    @Override
    public void computeScroll() {
        // While hidden, nothing is stepped, so a leftover animation cannot pull the content back
        // into view.
        if (isShow && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void setOnStatusListener(onStatusListener statusListener) {
        this.mStatusListener = statusListener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled here; subclasses handle their other buttons and then
        // call super.
        if (v.getId() == R.id.cancelBtn) {
            dismiss();
        }
    }

    public interface onStatusListener {
        void onShow();

        void onDismiss();
    }
}
