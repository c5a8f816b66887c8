/*
 * Keeps one LinearLayout of tab views inside a HorizontalScrollView and fills it from an
 * IndicatorFragmentPagerAdapter, reusing existing tab views by position. setCurrentItem marks the
 * selected tab and scrolls it toward the middle. onPageScrolled records the position and offset
 * that dispatchDraw uses to place the ScrollBar's slide view between two tabs. The slide view is
 * never added as a child: it is measured, laid out and drawn by hand on each draw, before the tabs
 * for a background gravity and after them otherwise. With splitAuto on, onMeasure decides on each
 * pass whether the tabs share the width by weight or keep their natural widths.
 */
package com.zenvitec.ui.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenvitec.ui.viewpager.indicator.slidebar.ScrollBar;

/**
 * Horizontally scrollable row of tabs with a bar under (or over) the selected one that follows the
 * paging. The selected tab is marked selected and scrolled into view.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    /**
     * Sole child of the scroll view; its children are the tabs, in page order.
     */
    private final LinearLayout tabsLl;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private OnClickListener onTabClickListener;
    private ScrollBar scrollBar;
    private boolean splitAuto;
    /**
     * Selected index, also applied to tabs created later by notifyDataSetChanged.
     */
    private int currentItem;
    /**
     * Page and fraction from the last onPageScrolled, read by drawBar.
     */
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the view's width when it is narrower, so the weights set in
        // onMeasure have space to share out.
        setFillViewport(true);
        tabsLl = new LinearLayout(context);
        addView(tabsLl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * true shares the width out evenly when all tabs fit; otherwise each tab keeps its own width
     * and the row scrolls.
     */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        requestLayout();
    }

    void setOnTabClickListener(OnClickListener listener) {
        onTabClickListener = listener;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        tabsLl.removeAllViews();
        // Cleared first so none of the previous adapter's views are offered as convertView.
        notifyDataSetChanged();
    }

    void notifyDataSetChanged() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The view already at position i, or null past the end, is offered for reuse.
            View old = i < tabsLl.getChildCount() ? tabsLl.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, tabsLl);
            // A different view replaces the one at i; a returned convertView stays where it is.
            if (tab != old) {
                if (old != null) {
                    tabsLl.removeViewAt(i);
                }
                tabsLl.addView(tab, i, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            tab.setOnClickListener(onTabClickListener);
            tab.setSelected(i == currentItem);
        }
        // Tabs beyond the new count are dropped, e.g. shrinking from 5 to 3 removes the views at 3
        // and 4.
        if (tabsLl.getChildCount() > count) {
            tabsLl.removeViews(count, tabsLl.getChildCount() - count);
        }
        requestLayout();
    }

    void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < tabsLl.getChildCount(); i++) {
            tabsLl.getChildAt(i).setSelected(i == item);
        }
        if (item < tabsLl.getChildCount()) {
            View tab = tabsLl.getChildAt(item);
            // Scrolls so the tab's centre lines up with the view's centre, e.g. a 100 px tab at
            // left 400 in a 300 px view scrolls to 300; HorizontalScrollView clamps the value to
            // its scrollable range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (splitAuto) {
            int total = 0;
            for (int i = 0; i < tabsLl.getChildCount(); i++) {
                View tab = tabsLl.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
                // Measured with no limit to get each tab's natural width.
                tab.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                total += tab.getMeasuredWidth();
            }
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Splits only when the width is bounded and the natural widths fit, e.g. three 80 px
            // tabs in 300 px get 100 px each by weight, while four need 320 px and scroll.
            boolean split = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && total <= width;
            for (int i = 0; i < tabsLl.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsLl.getChildAt(i).getLayoutParams();
                lp.width = split ? 0 : LayoutParams.WRAP_CONTENT;
                lp.weight = split ? 1 : 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // CENTENT_BACKGROUND draws the bar beneath the tabs; every other gravity draws it on top.
        boolean background = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (background) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !background) {
            drawBar(canvas);
        }
    }

    /**
     * The bar sits under the tab being paged from and slides towards the next one with the page
     * offset.
     */
    private void drawBar(Canvas canvas) {
        int count = tabsLl.getChildCount();
        if (count == 0) {
            return;
        }
        // Clamped so a scroll position left over from more pages than the tabs now hold still
        // finds a tab.
        int position = Math.min(scrollPosition, count - 1);
        View tab = tabsLl.getChildAt(position);
        float tabLeft = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (position + 1 < count && scrollOffset > 0) {
            View next = tabsLl.getChildAt(position + 1);
            // Interpolates between this tab and the next by the page offset, e.g. tabs at 0 (100
            // wide) and 100 (140 wide) at offset 0.5 give left 50 and width 120.
            tabLeft += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int tabHeight = tabsLl.getHeight();
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(tabHeight);
        // A bar with no size is skipped instead of being measured at zero.
        if (barWidth <= 0 || barHeight <= 0) {
            return;
        }
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (tabHeight - barHeight) / 2f;
                break;
            default:
                // Any other gravity puts the bar along the bottom of the tab row.
                top = tabHeight - barHeight;
                break;
        }
        View slideView = scrollBar.getSlideView();
        slideView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slideView.layout(0, 0, barWidth, barHeight);
        int save = canvas.save();
        // Tab positions are relative to the tab row, so the row's own offset is added; the bar is
        // centred on the interpolated tab width.
        canvas.translate(tabsLl.getLeft() + tabLeft + (tabWidth - barWidth) / 2f, tabsLl.getTop() + top);
        slideView.draw(canvas);
        // Undoes the translation so nothing drawn afterwards is shifted.
        canvas.restoreToCount(save);
    }
}
