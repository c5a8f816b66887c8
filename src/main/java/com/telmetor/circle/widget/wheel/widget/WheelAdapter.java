/*
 * Contract for text wheels: item count, item text by index, maximum length.
 */
package com.telmetor.circle.widget.wheel.widget;

public interface WheelAdapter {
	int getItemsCount();
	String getItem(int index);
	int getMaximumLength();
}
