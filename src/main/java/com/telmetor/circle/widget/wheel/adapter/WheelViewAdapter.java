package com.telmetor.circle.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: 轮子适配器
 */
public interface WheelViewAdapter {

	/**
	 * 获取项目的数量
	 */
	public abstract int getItemsCount();

	/**
	 * 获取指定位置的View
	 */
	public abstract View getItem(int position, View convertView,
			ViewGroup parent);

	/**
	 * 获取用来填充的底部/顶部空View
	 */
	public abstract View getEmptyItem(View convertView, ViewGroup parent);
	/**
	 * 注册一个观察者
	 */
	public abstract void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 注销一个观察者
	 */
	public abstract void unregisterDataSetObserver(DataSetObserver observer);

}
