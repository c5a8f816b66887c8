/*
 * Shows adapter items side by side in a strip that scrolls sideways, keeping only on-screen items
 * as child views. Every touch reaches a GestureDetector through dispatchTouchEvent. Its drag and
 * fling callbacks move the target offset mNextX or start the Scroller, then request a layout. Each
 * onLayout clamps mNextX, computes the shift dx from mCurrentX, moves children that leave the view
 * into mRemovedViewQueue, adds adapter items on either side using queued views as convertView, and
 * places the row from mDisplayOffset. mLeftViewIndex and mRightViewIndex bracket the adapter
 * positions of the children, and reset returns everything to the unscrolled start.
 */
package com.zenvitec.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list laid out from left to right that scrolls and flings sideways. Only the visible items are
 * kept as children; items scrolled out are reused through the adapter's convertView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Detached item views kept for reuse; each poll hands one to the adapter as convertView, or
     * null when the queue is empty.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<View>();
    /**
     * Adapter position just left of the first child; -1 means the first child is item 0.
     */
    private int mLeftViewIndex = -1;
    /**
     * Adapter position of the next item to add on the right, one past the last child.
     */
    private int mRightViewIndex = 0;
    /**
     * Offset applied by the last layout; mNextX is the offset the next layout moves to.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * Largest allowed scroll offset; stays unbounded until fillListRight places the last item.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first child; negative while it is partly scrolled off the left side.
     */
    private int mDisplayOffset = 0;
    /**
     * Set by the data observer so the next layout rebuilds every child while keeping the current
     * offset.
     */
    private boolean mDataChanged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Deferring the rebuild to onLayout keeps the scroll position, while onInvalidated
            // below jumps back to the start.
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data cannot be shown, so all children and the scroll state are dropped
            // at once.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so a touch holds the list in place; returning true lets
                // later scroll and fling events arrive.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A sideways drag keeps a vertical parent from taking the gesture.
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left.
                mNextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated so a leftward fling scrolls forward, and the fling is
                // bounded to 0..mMaxX; onLayout reads the scroller position on each pass.
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // Children follow adapter order from mLeftViewIndex + 1; e.g. with
                        // mLeftViewIndex 4, the third child (i = 2) is position 7.
                        int position = mLeftViewIndex + 1 + i;
                        performItemClick(child, position, mAdapter.getItemId(position));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter stops notifying this view before the new one is registered; a null
        // adapter leaves the list empty.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Children built from the old adapter must not be shown for the new one.
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Returns to the unscrolled, empty state with item 0 as the next to add; views already in
     * mRemovedViewQueue stay there for reuse.
     */
    private void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    /**
     * Without an exact height the list is as high as its first item.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height, or no item to measure, keeps the height set by super.onMeasure.
        if (mode == MeasureSpec.EXACTLY || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Uses the first child if one is laid out, otherwise asks the adapter for item 0 with a
        // queued view as convertView.
        View child = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, mRemovedViewQueue.poll(), this);
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Unbounded specs give the item's natural height.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // e.g. a 120px item with 8px top and bottom padding under AT_MOST 100 gives 100 rather
        // than 136.
        if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // A view made only for measuring is not attached, so it joins the reuse queue instead of
        // being lost.
        if (child.getParent() == null) {
            mRemovedViewQueue.offer(child);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // reset sets mCurrentX to 0, so putting the old offset back into mNextX makes this pass
        // refill from item 0 and shift the row to where it was.
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            reset();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // While a fling runs, its current position becomes the target.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping to 0..mMaxX also stops a fling when it hits either end.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // dx is how far children move this pass; e.g. mCurrentX 100 and mNextX 160 give dx -60,
        // moving the row 60px left.
        int dx = mCurrentX - mNextX;
        // Removal and filling test child edges shifted by dx before positionItems applies the
        // shift, so this order must hold.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        // A fling still in progress schedules another layout, which drives the animation pass by
        // pass.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Adds the view without requesting a new layout and measures it no larger than the list; a
     * view with no params fills the height.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /**
     * Fills right from the last child's right edge and left from the first child's left edge; with
     * no children both start at 0.
     */
    private void fillList(int dx) {
        View last = getChildAt(getChildCount() - 1);
        fillListRight(last != null ? last.getRight() : 0, dx);
        View first = getChildAt(0);
        fillListLeft(first != null ? first.getLeft() : 0, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Adds items while the shifted right edge is still inside the view and items remain.
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // Once the last item is placed, the scroll range ends where it meets the right side.
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // e.g. mCurrentX 0 and the last item ending at 1500 in a 1080px view give mMaxX
                // 420; content narrower than the view gives 0.
                mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Adds earlier items in front while the shifted left edge is right of 0, lowering
        // mDisplayOffset by each width so it still marks the first child's left edge.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    /**
     * Drops children wholly past the left side after the shift, raising mDisplayOffset and
     * mLeftViewIndex for each, then those wholly past the right side, lowering mRightViewIndex;
     * each goes to the reuse queue.
     */
    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // Adding dx to the first child's left edge and laying the children out edge to edge
            // moves the whole row.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                // Each child sits at the top at its measured height.
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see each event first and the gesture detector sees every event too, so item
        // taps and list drags both work.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }
}
