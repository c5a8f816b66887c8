package com.zenvitec.ui.swipe.interfaces;

public interface SwipeAdapterInterface {

	/**
	 * return the swipeLayout resource id, int the baseAdapter,
	 * it is corresponding to the getViewTypeCount method.
	 */
	int getSwipeLayoutResourceId(int postion);

	/**
	 * Lets swipe helpers refresh the adapter's rows through this interface.
	 */
	void notifyDatasetChanged();
}
