/*
 * A slide bar whose view is inflated from a layout resource. It takes the layout's own width and
 * height when they are fixed sizes and otherwise the tab's size, and keeps a gravity that defaults
 * to BOTTOM.
 */
package com.zenvitec.ui.viewpager.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {
    protected int width;
    protected int height;
    protected View view;
    protected int layoutId;
    protected Context context;
    protected Gravity gravity;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // A throwaway LinearLayout parent with attachToRoot false makes the inflater build
        // LayoutParams from the XML, which the next two lines read; without a parent,
        // getLayoutParams could be null.
        this.view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        this.height = view.getLayoutParams().height;
        this.width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // MATCH_PARENT and WRAP_CONTENT are negative, so they fall back to the tab size: a fixed
        // 6px height stays 6, while wrap_content gives tabHeight.
        return height > 0 ? height : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}
