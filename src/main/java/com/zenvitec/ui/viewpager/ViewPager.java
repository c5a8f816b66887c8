package com.zenvitec.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off, and which can build fewer pages at first than its
 * offscreen limit keeps later.
 */
public class ViewPager extends android.support.v4.view.ViewPager {
    private boolean canScroll = true;
    private int offscreenLimit = 1;
    private int prepareNumber = -1;

    public ViewPager(Context context) {
        super(context);
        init();
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // After the first page change the full offscreen limit applies.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (prepareNumber >= 0) {
                    prepareNumber = -1;
                    applyLimit();
                }
            }
        });
    }

    /**
     * false keeps the pages from following the finger; setCurrentItem still works.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Pages on each side of the current one built before the first page change, e.g. 1 with an
     * offscreen limit of 10 builds the neighbours first and keeps every visited page later.
     */
    public void setPrepareNumber(int prepareNumber) {
        this.prepareNumber = prepareNumber;
        applyLimit();
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = limit;
        applyLimit();
    }

    private void applyLimit() {
        super.setOffscreenPageLimit(prepareNumber >= 0 ? Math.min(prepareNumber, offscreenLimit) : offscreenLimit);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
