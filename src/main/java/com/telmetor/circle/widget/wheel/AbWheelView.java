/*
 * A custom View that draws a vertical wheel of text items from an AbObjectsWheelAdapter. The
 * current item sits between two gray lines, in black with the label appended; its neighbours are
 * gray. The measured height is five rows, each twice the text size. Dragging adds to offset, and
 * each half row crossed steps the current item through setCurrentItem, which wraps or clamps the
 * index and notifies the changing listeners. Lifting the finger clears the offset.
 */
package com.telmetor.circle.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing five items around the current one. Dragging moves the current item by
 * whole rows; every change is passed to the changing listeners.
 */
public class AbWheelView extends View {
    /**
     * Sets the measured height; onDraw paints one extra row beyond each end so that rows sliding
     * in during a drag are drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    private AbObjectsWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label = "";
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * The drag distance in pixels not yet turned into a step; positive means the finger moved
     * down. It is kept within half a row while dragging and is zero otherwise.
     */
    private float offset;
    private float lastY;
    private final List<AbOnWheelChangedListener> changingListeners = new ArrayList<>();

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
        setValueTextSize(20);
    }

    public AbObjectsWheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AbObjectsWheelAdapter adapter) {
        this.adapter = adapter;
        // currentItem is kept, so callers select an item again after replacing the list.
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no items nothing changes and no redraw is requested.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo also wraps negative indexes: -1 with 12 items gives -1 % 12 = -1,
            // then (-1 + 12) % 12 = 11.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners are called only when the index actually changes, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (AbOnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /**
     * Text size of the items, in sp.
     */
    public void setValueTextSize(int size) {
        // The size is given in sp and converted to pixels. Layout is requested again because the
        // row height, and so the measured height, depend on the text size.
        itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void addChangingListener(AbOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float itemHeight() {
        return itemPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A text size of 40px gives 80px rows and 400px plus padding; resolveSize lets the
        // parent's constraint limit this.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // ascent is negative and descent positive, so this shifts the baseline by half the text
        // height, which centres the glyphs on the row's y.
        float baseline = -(itemPaint.ascent() + itemPaint.descent()) / 2;
        // i runs from -3 to 3, which is two visible rows each side plus one more that is partly
        // shown while offset moves the rows.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (i == 0) {
                itemPaint.setColor(Color.BLACK);
                text = text + label;
            } else {
                itemPaint.setColor(Color.GRAY);
            }
            // Row i is drawn i row-heights from the centre, shifted by the current drag offset.
            canvas.drawText(text, centerX, centerY + i * h + offset + baseline, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture while the wheel is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // Each half row crossed steps one item and moves the offset back by a row: with h
                // 80 and offset 130, the first step leaves 50, which is still above 40, so a
                // second step leaves -30. Each step notifies the listeners. A non-cyclic wheel
                // stops stepping at the first item.
                while (offset > h / 2 && count > 0 && (cyclic || currentItem > 0)) {
                    setCurrentItem(currentItem - 1);
                    offset -= h;
                }
                while (offset < -h / 2 && count > 0 && (cyclic || currentItem < count - 1)) {
                    setCurrentItem(currentItem + 1);
                    offset += h;
                }
                // At the ends of a non-cyclic list the offset is held within half a row, so the
                // drag cannot pull further.
                offset = Math.max(-h / 2, Math.min(offset, h / 2));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps the rows back to centre; there is no fling or animation.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
