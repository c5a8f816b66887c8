package com.telmetor.circle.widget.wheel.widget;

/**
 * @Description: 轮子项单击触发的监听器
 */
public interface OnWheelClickedListener {
	/**
	 * 当项目被点击的时候触发
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
