/*
 * Describes a slide indicator bar: its size worked out from the tab size, the view it draws, its
 * placement and page-scroll callbacks.
 */
package com.zenvitec.ui.viewpager.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, Gravity, CENTENT_BACKGROUND
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    Gravity getGravity();
}
