package com.telmetor.circle.widget.wheel.widget;

/**
 * @Description:轮子改变时触发的监听器
 */
public interface OnWheelChangedListener {

	/**
	 * 当前项已经改变
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
