/*
 * Wraps a Dialog whose content comes from a layout resource and whose window is centred and sized
 * in dp. The three-argument constructor passes the shared static defaults to the five-argument
 * one, which does the sizing.
 */
package com.zenvitec.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class SimpleDialog extends Dialog{
    /**
     * Default dp width read when the three-argument constructor runs, so a change affects only
     * dialogs built afterwards.
     */
    public static int WIDTH = 160;
	public static int HEIGHT = 120;
	
	public SimpleDialog(Context context) {
		super(context);
	}
	public SimpleDialog(Context context, int resLayout, int style) {
		this(context,WIDTH,HEIGHT,resLayout,style);
	}
	/**
	 * 通过width设置宽度, 高度为wrap_content
	 * @param context
	 * @param width
	 * @param height
	 * @param resLayout 布局id
	 * @param style
	 */
	public SimpleDialog(Context context, int width, int height,final int resLayout, int style) {
		super(context, style);
		setContentView(resLayout); 
		Window window = getWindow();  
		WindowManager.LayoutParams lp = window.getAttributes();  
		float density = context.getResources().getDisplayMetrics().density ;  
		// Converts dp to pixels, e.g. 160 dp at density 2.0 gives 320 px; the height argument is
		// ignored and height always wraps content.
		lp.width = (int)(width * density);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;  
		window.setAttributes(lp);  
	
	}
}
