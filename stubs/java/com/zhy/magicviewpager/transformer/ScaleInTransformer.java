// Stands in for magicviewpager's ScaleInTransformer (com.zhy.magicviewpager.transformer): side pages of a ViewPager are shown smaller.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // ViewPager's position counts from its left padding; measured from the page's own slot
        // instead, the centred page is at 0 also when the pager shows its neighbours in the padding.
        ViewPager pager = (ViewPager) page.getParent();
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        float offset = clientWidth == 0 ? position
                : (float) (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / clientWidth;
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1, Math.abs(offset)));
        page.setPivotX(offset < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
