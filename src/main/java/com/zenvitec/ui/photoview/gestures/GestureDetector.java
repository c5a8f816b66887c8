/*
 * Abstracts a gesture detector that consumes MotionEvents, reports whether scaling is in progress,
 * and sends recognized gestures to an OnGestureListener.
 */
package com.zenvitec.ui.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);
	
	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);
}
