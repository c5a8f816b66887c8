/*
 * Supplies a plain coloured View as the slide view for ScrollIndicatorView, as wide as the tab it
 * marks and either a fixed height or the full tab height.
 */
package com.zenvitec.ui.viewpager.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * A bar of one colour and a fixed height, as wide as the tab.
 */
public class ColorBar implements ScrollBar {
    protected View view;
    protected int height;
    protected Gravity gravity;

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // A height of 0 or less means the full height of the tab row.
        return height > 0 ? height : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    /**
     * Nothing to track here: the indicator moves and sizes the bar itself from the scroll values.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}
