package com.telmetor.circle.widget.wheel.widget;

/**
 * @Description: 轮子停止触摸触发的监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始时调用
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚轮停止调用
	 */
	void onScrollingFinished(WheelView wheel);
}
