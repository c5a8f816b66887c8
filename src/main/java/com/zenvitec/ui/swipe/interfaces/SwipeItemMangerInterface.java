/*
 * Declares tracking of open swipe items by adapter position and by layout, closing them, and the
 * Single or Multiple mode setting.
 */
package com.zenvitec.ui.swipe.interfaces;

import com.zenvitec.ui.swipe.SwipeLayout;
import com.zenvitec.ui.swipe.util.Attributes;

import java.util.List;

public interface SwipeItemMangerInterface {

	void openItem(int position);

	void closeItem(int position);

	void closeAllExcept(SwipeLayout layout);

	void closeAllItems();

	List<Integer> getOpenItems();

	List<SwipeLayout> getOpenLayouts();

	void removeShownLayouts(SwipeLayout layout);

	boolean isOpen(int position);

	Attributes.Mode getMode();

	void setMode(Attributes.Mode mode);
}
