/*
 * Lays out a header directly above one content view and moves both together by the pull offset
 * held in the shared RefreshIndicator. Touch events in dispatchTouchEvent feed the indicator,
 * which damps finger movement into offsets. movePos applies each offset to both children and
 * advances mStatus, notifying the header's UI handler. On release, onRelease picks a resting
 * position, and ScrollChecker animates there through the same movePos path, one step per frame. A
 * refresh stays LOADING until refreshComplete is called, which lets the header close.
 */
package com.zenvitec.ui.refresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zenvitec.ui.refresh.indicator.RefreshIndicator;

/**
 * Pull-to-refresh container. It holds a header view and one content view (the first child from
 * XML); pulling the content down past the header height and releasing starts a refresh through
 * the RefreshHandler, and refreshComplete scrolls the header away again.
 */
public class RefreshFrameLayout extends ViewGroup {
    /**
     * movePos and onRelease move the status through a cycle: INIT to PREPARE when the content
     * leaves 0, PREPARE to LOADING on a release past the header height, LOADING to COMPLETE in
     * refreshComplete, and back to INIT when the content returns to 0 while not LOADING.
     */
    public final static byte STATUS_INIT = 1;
    public final static byte STATUS_PREPARE = 2;
    public final static byte STATUS_LOADING = 3;
    public final static byte STATUS_COMPLETE = 4;
    /**
     * Durations in milliseconds, handed to Scroller.startScroll.
     */
    private static final int DURATION_TO_HEADER = 200;
    private static final int DURATION_TO_CLOSE = 300;

    protected View mContent;
    private View mHeaderView;
    private RefreshHandler mRefreshHandler;
    private RefreshUIHandler mUIHandler;
    /**
     * Holds the only record of the pull position; onLayout reads it as well, so a relayout keeps
     * the children where the pull put them.
     */
    private final RefreshIndicator mIndicator = new RefreshIndicator();
    private final ScrollChecker mScrollChecker;
    private final int mTouchSlop;
    private byte mStatus = STATUS_INIT;
    /**
     * Limits the synthetic cancel to once per gesture; cleared on each ACTION_DOWN.
     */
    private boolean mHasSentCancelEvent;
    /**
     * Used only as a template for the times and coordinates of the synthetic cancel event.
     */
    private MotionEvent mLastMoveEvent;

    public RefreshFrameLayout(Context context) {
        this(context, null);
    }

    public RefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollChecker = new ScrollChecker(context);
        // The content must be pulled past this many pixels before children get a cancel.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHandler(RefreshHandler handler) {
        mRefreshHandler = handler;
    }

    /**
     * The header is kept as child 0; a header that is a RefreshUIHandler follows the pull state.
     */
    protected void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // Without this interface the header gets no state callbacks.
        mUIHandler = header instanceof RefreshUIHandler ? (RefreshUIHandler) header : null;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first non-header child becomes the content; only it and the header are shifted by
        // movePos.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued animation frame so the ScrollChecker does not run after detach.
        mScrollChecker.abort();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        if (mHeaderView != null) {
            // The header height is both the pull needed to refresh and the resting position while
            // loading.
            mIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With a position of 120 and a header 150 high, the header spans paddingTop-30 to
        // paddingTop+120 and the content starts at paddingTop+120; at 0 the header sits fully
        // above the padded top.
        int offset = mIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running scroll-back, so the finger takes over from the
                // current position.
                mScrollChecker.abort();
                mHasSentCancelEvent = false;
                mIndicator.onPressDown(e.getY());
                // The down still reaches children so they can start clicks or scrolls; returning
                // true keeps the rest of the gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                mIndicator.onMove(e.getY());
                // The offset is the damped delta since the previous move, not since the down: a 34
                // px finger move gives 20.
                float offsetY = mIndicator.getOffsetY();
                boolean moveDown = offsetY > 0;
                // Because && binds tighter, a downward move goes to children when there is no
                // refresh handler, or when the frame is at 0 and the handler refuses, for example
                // while the content can still scroll up.
                if (moveDown && (mRefreshHandler == null || !mIndicator.hasLeftStartPosition()
                        && !mRefreshHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    return super.dispatchTouchEvent(e);
                }
                // Once the frame is pulled open, moves in both directions shift it; movePos clamps
                // at 0. An upward move at 0 falls through to the children.
                if (moveDown || mIndicator.hasLeftStartPosition()) {
                    movePos(offsetY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.onRelease();
                if (mIndicator.hasLeftStartPosition()) {
                    onRelease();
                    // If the position changed during the gesture, children get a cancel instead of
                    // the up so the release does not count as a click.
                    if (mIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Ends a refresh started by a pull; does nothing when no refresh is running.
     */
    public void refreshComplete() {
        // Extra or early calls do nothing.
        if (mStatus != STATUS_LOADING) {
            return;
        }
        mStatus = STATUS_COMPLETE;
        if (mUIHandler != null) {
            mUIHandler.onUIRefreshComplete(this);
        }
        // While a finger is down, closing is left to the release, where onRelease sees COMPLETE
        // and scrolls to 0.
        if (!mIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE);
        }
    }

    private void onRelease() {
        // With a header 150 high, a release at 180 enters LOADING and scrolls by -30 to rest at
        // 150.
        if (mStatus == STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
            mStatus = STATUS_LOADING;
            mScrollChecker.tryToScrollTo(mIndicator.getHeaderHeight(), DURATION_TO_HEADER);
            if (mUIHandler != null) {
                mUIHandler.onUIRefreshBegin(this);
            }
            if (mRefreshHandler != null) {
                mRefreshHandler.onRefreshBegin(this);
            }
        } else if (mStatus == STATUS_LOADING) {
            mScrollChecker.tryToScrollTo(mIndicator.getHeaderHeight(), DURATION_TO_HEADER);
        } else {
            mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE);
        }
    }

    private void movePos(float deltaY) {
        // The cast truncates toward zero, so a damped offset of 0.6 px adds nothing; the clamp
        // keeps the content from rising above its rest.
        int to = Math.max(0, mIndicator.getCurrentPosY() + (int) deltaY);
        mIndicator.setCurrentPos(to);
        int change = to - mIndicator.getLastPosY();
        // No movement, such as pushing up while already at 0, means no callbacks.
        if (change == 0) {
            return;
        }
        if (mIndicator.isUnderTouch() && !mHasSentCancelEvent && to > mTouchSlop) {
            sendCancelEvent();
        }
        if (mStatus == STATUS_INIT && mIndicator.hasLeftStartPosition()) {
            mStatus = STATUS_PREPARE;
            if (mUIHandler != null) {
                mUIHandler.onUIRefreshPrepare(this);
            }
        }
        // Offsetting matches what onLayout would compute from the same position, so a later layout
        // does not make the views jump.
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();
        if (mUIHandler != null) {
            mUIHandler.onUIPositionChange(this, mIndicator.isUnderTouch(), mStatus, mIndicator);
        }
        // Reaching 0 ends the cycle, except in LOADING, which waits for refreshComplete.
        if (mIndicator.isInStartPosition() && mStatus != STATUS_LOADING) {
            mStatus = STATUS_INIT;
            if (mUIHandler != null) {
                mUIHandler.onUIReset(this);
            }
        }
    }

    /**
     * Children that saw the down event get a cancel once the pull takes the gesture over.
     */
    private void sendCancelEvent() {
        // Set even when no move event exists, so later moves do not try again.
        mHasSentCancelEvent = true;
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        MotionEvent cancel = MotionEvent.obtain(last.getDownTime(), last.getEventTime(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        super.dispatchTouchEvent(cancel);
        // The event came from obtain, so it is returned to the pool once dispatched.
        cancel.recycle();
    }

    /**
     * Scrolls the position with a Scroller, posting itself once per animation frame and passing
     * each frame's delta to movePos.
     */
    private class ScrollChecker implements Runnable {
        private final Scroller mScroller;
        private int mLastY;

        ScrollChecker(Context context) {
            mScroller = new Scroller(context);
        }

        @Override
        public void run() {
            // The position is still read on the last frame, so the final delta lands.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastY;
            // The scroller runs from 0 to the distance, not between absolute positions, so each
            // frame's delta is measured from the previous frame.
            mLastY = curY;
            if (deltaY != 0) {
                movePos(deltaY);
            }
            if (!finish) {
                ViewCompat.postOnAnimation(RefreshFrameLayout.this, this);
            }
        }

        void tryToScrollTo(int to, int duration) {
            // Stopping first prevents two animations from feeding movePos at once. For a move from
            // 180 to 150, the scroller runs from 0 to -30, and movePos receives negative steps
            // that add up to -30.
            abort();
            int distance = to - mIndicator.getCurrentPosY();
            if (distance == 0) {
                return;
            }
            mLastY = 0;
            mScroller.startScroll(0, 0, 0, distance, duration);
            ViewCompat.postOnAnimation(RefreshFrameLayout.this, this);
        }

        void abort() {
            // Both the queued frame and the scroller stop, and the position stays wherever it is.
            removeCallbacks(this);
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
        }
    }
}
