/*
 * A View subclass that only passes the two standard constructor calls to View and adds no drawing,
 * state or behavior.
 */
package com.telmetor.circle.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮子控件（监听器接口的参数类型）
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
