/*
 * Lets the top-most child (the surface) be dragged sideways with a ViewDragHelper. It moves
 * between a rest position at the left padding and that position minus the width of the first
 * child, which onLayout pins against the right padding. The helper gets touches from
 * onInterceptTouchEvent and onTouchEvent, and its smooth slides advance one frame at a time
 * through computeScroll. mOpen is the target state: open and close set it before the slide starts,
 * and onLayout puts the surface back at that target after each layout pass so a re-layout does not
 * undo a swipe.
 */
package com.zenvitec.ui.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row whose last child (the surface) slides left to reveal the first child (the bottom view, e.g.
 * a delete button) pinned at the right edge. A release past half the bottom width, or a fling to
 * the left, opens it; anything else closes it.
 */
public class SwipeLayout extends FrameLayout {
	private ViewDragHelper mDragHelper;
	/**
	 * Set when a slide is requested, not when it ends, so it can be true while the surface is
	 * still moving.
	 */
	private boolean mOpen = false;

	public SwipeLayout(Context context) {
		super(context);
		init();
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				// Nothing is captured when there is no bottom view or it has zero width, since
				// getDragDistance is then 0; a row with one child cannot be swiped.
				return child == getSurfaceView() && getDragDistance() > 0;
			}

			@Override
			public void onViewCaptured(View capturedChild, int activePointerId) {
				// A list around the row must not take the sideways drag over.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				return getDragDistance();
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				// Keeps the surface left between paddingLeft minus the drag distance and
				// paddingLeft, e.g. padding 0 and a 120 px bottom view allow -120 to 0, so it
				// never moves right of rest.
				return Math.max(getPaddingLeft() - getDragDistance(), Math.min(left, getPaddingLeft()));
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				float minVel = mDragHelper.getMinVelocity();
				// Opens on a leftward fling faster than the minimum velocity, or, without a
				// rightward fling, when more than half the bottom view is uncovered: with a 120 px
				// bottom view a release at left -70 opens and one at -50 closes.
				if (xvel < -minVel || (xvel <= minVel && releasedChild.getLeft() < getPaddingLeft() - getDragDistance() / 2)) {
					open();
				} else {
					close();
				}
			}
		});
	}

	private View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	private int getDragDistance() {
		View bottom = getBottomView();
		return bottom == null ? 0 : bottom.getMeasuredWidth();
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void open() {
		mOpen = true;
		slideTo(getPaddingLeft() - getDragDistance());
	}

	public void close() {
		mOpen = false;
		slideTo(getPaddingLeft());
	}

	private void slideTo(int left) {
		View surface = getSurfaceView();
		// smoothSlideViewTo returns false when the surface is already there, so an invalidate is
		// only posted when there is distance to cover.
		if (surface != null && mDragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View bottomView = getBottomView();
		if (bottomView != null) {
			int r = right - left - getPaddingRight();
			bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
			View surface = getSurfaceView();
			// offsetLeftAndRight moves by a delta, so the current left is subtracted to land on
			// the absolute target for the open or closed state.
			surface.offsetLeftAndRight((mOpen ? getPaddingLeft() - getDragDistance() : getPaddingLeft()) - surface.getLeft());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Checked before processTouchEvent, because the helper resets the motion it tracked when
		// it handles ACTION_UP; a horizontal move past the touch slop means the gesture was a
		// drag, not a tap.
		boolean tap = ev.getAction() == MotionEvent.ACTION_UP && !mDragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_HORIZONTAL);
		mDragHelper.processTouchEvent(ev);
		// A tap on an open row that did not start a drag closes it.
		if (tap && mOpen && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
			close();
		}
		// Always consumes the event so the helper keeps receiving the rest of the gesture.
		return true;
	}

	@Override
	public void computeScroll() {
		// Advances a settle started by slideTo one frame at a time; a redraw is requested until it
		// finishes.
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
}
