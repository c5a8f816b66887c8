/*
 * Provides zoom and pan for an ImageView by driving its image matrix. mBaseMatrix fits the
 * drawable, centred, into the padded view and is rebuilt by update. mSuppMatrix gathers every user
 * scale and translation, and the drawn matrix is the base followed by the supplement. Touch events
 * go to a ScaleGestureDetector and a GestureDetector, whose callbacks feed onScale, onDrag and
 * onFling, and each change ends in checkAndDisplayMatrix, which shifts the image back into place.
 * A FlingRunnable animates each fling frame by frame and is cancelled by a new touch, a new fling
 * or update.
 */
package com.zenvitec.ui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.zenvitec.ui.photoview.gestures.OnGestureListener;

/**
 * Zoom and pan for an ImageView: the image is fitted to the view, then pinch scales it between 1x
 * and 3x, a double tap toggles 1x and 1.75x, drags and flings move it within its edges and a
 * single tap on the photo goes to the OnPhotoTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {
	private static final float MIN_SCALE = 1.0f;
	/**
	 * Target of a double tap; a double tap at or above this scale returns to MIN_SCALE.
	 */
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3.0f;

	private final ImageView mImageView;
	/**
	 * Fit-to-view transform; only update changes it.
	 */
	private final Matrix mBaseMatrix = new Matrix();
	/**
	 * Its x scale is the zoom that getScale reports.
	 */
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	/**
	 * Reused as the result of getDisplayRect, so a caller must use the value before the next call
	 * overwrites it.
	 */
	private final RectF mDisplayRect = new RectF();
	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;
	private OnPhotoTapListener mPhotoTapListener;
	private FlingRunnable mFling;

	public interface OnPhotoTapListener {
		/**
		 * x and y are the tap position as fractions of the photo's width and height.
		 */
		void onPhotoTap(View view, float x, float y);
	}

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A pinch also produces scroll events; ignoring them while the pinch runs keeps
				// the photo from jumping.
				if (!mScaleDetector.isInProgress()) {
					onDrag(-distanceX, -distanceY);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocities are negated because the scroller's offsets grow as the content moves
				// left or up.
				PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), -velocityX, -velocityY);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					// E.g. with the photo shown from x 100 to 500, a tap at x 300 gives
					// (300-100)/400 = 0.5. Taps outside the photo are dropped.
					mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The factor is target over current, e.g. at 1.2 the step is 1.75/1.2 ≈ 1.458,
				// centred on the tap.
				float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				onScale(target / getScale(), e.getX(), e.getY());
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	/**
	 * Fits a new drawable (or the same one in a resized view) and drops any zoom.
	 */
	public void update() {
		cancelFling();
		mSuppMatrix.reset();
		mBaseMatrix.reset();
		Drawable d = mImageView.getDrawable();
		int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
		int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
		// With no drawable, a drawable without a size, or a view not yet laid out, the base stays
		// identity; PhotoView calls update again from onSizeChanged.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
			mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		mImageView.setImageMatrix(getDrawMatrix());
	}

	private Matrix getDrawMatrix() {
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}

	private float getScale() {
		float[] values = new float[9];
		mSuppMatrix.getValues(values);
		// Scale relative to the fitted image, so 1 means fitted whatever the bitmap size; the x
		// value suffices because scaling is always equal on both axes.
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable d = mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(mDisplayRect);
		return mDisplayRect;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Without a drawable the touch is not consumed.
		if (mImageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelFling();
				// Zoomed in, the drag belongs to the photo rather than to a pager around it.
				if (parent != null) {
					// At fitted size the flag is false, so a parent may still take the gesture.
					parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing below 1x scales back to exactly 1x around the photo's centre.
				if (getScale() < MIN_SCALE) {
					RectF rect = getDisplayRect();
					if (rect != null) {
						onScale(MIN_SCALE / getScale(), rect.centerX(), rect.centerY());
					}
				}
				break;
		}
		mScaleDetector.onTouchEvent(ev);
		mGestureDetector.onTouchEvent(ev);
		// Every touch is consumed once a drawable is set, so the view keeps receiving the rest of
		// the gesture.
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		cancelFling();
		mFling = new FlingRunnable();
		mFling.fling((int) velocityX, (int) velocityY);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale() * scaleFactor;
		// Pinching may go a little below 1x; the release springs it back.
		if (scale > MAX_SCALE || scale < MIN_SCALE * 0.75f) {
			// A step that would pass 3x or fall below 0.75x is dropped whole, not clamped: at 2.8,
			// a factor of 1.1 gives 3.08 and the scale stays 2.8.
			return;
		}
		mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
		checkAndDisplayMatrix();
	}

	/**
	 * Keeps the photo centred where it is smaller than the view and its edges at the view's edges
	 * where it is larger.
	 */
	private void checkAndDisplayMatrix() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
		int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
		mSuppMatrix.postTranslate(correction(rect.left, rect.right, viewWidth),
				correction(rect.top, rect.bottom, viewHeight));
		mImageView.setImageMatrix(getDrawMatrix());
	}

	private static float correction(float start, float end, int size) {
		float length = end - start;
		if (length <= size) {
			// Smaller than the view: centre it, e.g. width 200 in a 400 view starting at 50 moves
			// by (400-200)/2-50 = 50 to start at 100.
			return (size - length) / 2 - start;
		}
		if (start > 0) {
			// Larger than the view: close a gap at the start, e.g. a start of 20 gives -20.
			return -start;
		}
		if (end < size) {
			// Or close a gap at the end, e.g. an end of 380 in a 400 view gives +20.
			return size - end;
		}
		return 0;
	}

	private void cancelFling() {
		if (mFling != null) {
			mFling.cancel();
			mFling = null;
		}
	}

	private class FlingRunnable implements Runnable {
		private final OverScroller mScroller = new OverScroller(mImageView.getContext());
		private int mCurrentX, mCurrentY;

		void fling(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null) {
				return;
			}
			int viewWidth = mImageView.getWidth();
			int viewHeight = mImageView.getHeight();
			// Scroller positions are the negative of the photo's left and top, so 0 puts the
			// photo's edge at the view's edge.
			mCurrentX = Math.round(-rect.left);
			mCurrentY = Math.round(-rect.top);
			// The range is how far the photo overhangs the view; it is 0 when the photo fits, so
			// that axis does not move.
			int maxX = Math.max(0, Math.round(rect.width() - viewWidth));
			int maxY = Math.max(0, Math.round(rect.height() - viewHeight));
			mScroller.fling(mCurrentX, mCurrentY, velocityX, velocityY, 0, maxX, 0, maxY);
			mImageView.post(this);
		}

		void cancel() {
			// Removing queued frames keeps a cancelled fling from moving the image again.
			mScroller.forceFinished(true);
			mImageView.removeCallbacks(this);
		}

		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				int newX = mScroller.getCurrX();
				int newY = mScroller.getCurrY();
				// Moves the photo by the step since the last frame. A growing offset means moving
				// left or up, hence old minus new.
				mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
				checkAndDisplayMatrix();
				mCurrentX = newX;
				mCurrentY = newY;
				// Reposts every frame until the scroller finishes.
				mImageView.postOnAnimation(this);
			}
		}
	}
}
