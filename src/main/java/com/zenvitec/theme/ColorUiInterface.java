package com.zenvitec.theme;

import android.content.res.Resources;
import android.view.View;

/**
 * interface for ui views
 * 
 */
public interface ColorUiInterface {
	/**
	 * renders the given theme on the view
	 */
	void setTheme(Resources.Theme theme);
	
	/**
	 * @return the view on which the theme is applied
	 */
	View getView();
}
