// Stands in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows, swiped sideways, show a menu behind them.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private static final int NONE = 0, DRAG = 1, PRESS_MENU = 2, SWALLOW = 3;

    public interface OnMenuItemClickListener {
        /** position counts data rows; returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /** sign of the swipe that opens a menu: -1 = to the left (menu on the right), 1 = to the right */
    private int direction = -1;
    // the row whose menu is open or moving: list position, its menu, and how far the row is shifted
    private int menuPosition = INVALID_POSITION;
    private SwipeMenu menu;
    private float offset;
    private ValueAnimator settle;
    // the gesture
    private int mode;
    private float downX, downY;
    private int downPosition;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = rowAt(downY);
            mode = NONE;
            if (offset != 0) {
                // with a menu out, a touch on it is a menu press; any other touch only closes it
                mode = downPosition == menuPosition && inMenu(downX) ? PRESS_MENU : SWALLOW;
                if (mode == SWALLOW) {
                    animateTo(0);
                }
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mode == NONE && action == MotionEvent.ACTION_MOVE && startDrag(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mode == NONE) {
            return super.onTouchEvent(ev);
        }
        if (mode == DRAG) {
            if (action == MotionEvent.ACTION_MOVE) {
                float dx = ev.getX() - downX;
                float width = menu.getWidth();
                setOffset(direction < 0 ? Math.max(-width, Math.min(0, dx)) : Math.min(width, Math.max(0, dx)));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Only the half-width rule decides here; the library also opens or closes the menu
                // on a quick fling.
                animateTo(Math.abs(offset) > menu.getWidth() / 2f ? direction * menu.getWidth() : 0);
            }
        } else if (mode == PRESS_MENU && action == MotionEvent.ACTION_UP
                && rowAt(ev.getY()) == menuPosition && inMenu(ev.getX())) {
            // The item is the one under the lifted finger, even if pressed on another; the
            // library's item views click only when pressed and released on the same one.
            int index = 0;
            float left = menuLeft();
            for (SwipeMenuItem item : menu.items) {
                left += item.width;
                if (ev.getX() < left) {
                    break;
                }
                index++;
            }
            if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(
                    menuPosition - getHeaderViewsCount(), menu, Math.min(index, menu.items.size() - 1))) {
                animateTo(0);
            }
        }
        return true;
    }

    /** A sideways move past the touch slop, in the opening direction, over a data row, starts a drag. */
    private boolean startDrag(MotionEvent ev) {
        if (mode != NONE || menuCreator == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        int row = downPosition - getHeaderViewsCount();
        if (Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(ev.getY() - downY) || Math.signum(dx) != direction
                || downPosition == INVALID_POSITION || row < 0
                || row >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            return false;
        }
        SwipeMenu rowMenu = new SwipeMenu();
        menuCreator.create(rowMenu);
        if (rowMenu.getWidth() == 0) {
            return false;
        }
        menu = rowMenu;
        menuPosition = downPosition;
        mode = DRAG;
        downX = ev.getX();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /** The list position of the row at height y (pointToPosition would miss a shifted row). */
    private int rowAt(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            if (y >= getChildAt(i).getTop() && y < getChildAt(i).getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return INVALID_POSITION;
    }

    private View menuRow() {
        return menuPosition == INVALID_POSITION ? null : getChildAt(menuPosition - getFirstVisiblePosition());
    }

    private float menuLeft() {
        View row = menuRow();
        return direction < 0 ? row.getRight() - menu.getWidth() : row.getLeft();
    }

    private boolean inMenu(float x) {
        return menuRow() != null && x >= menuLeft() && x < menuLeft() + menu.getWidth();
    }

    private void setOffset(float value) {
        offset = value;
        View row = menuRow();
        if (row != null) {
            row.setTranslationX(value);
        }
        invalidate();
    }

    private void animateTo(float target) {
        if (settle != null) {
            settle.cancel();
        }
        settle = ValueAnimator.ofFloat(offset, target);
        settle.setDuration(200);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        settle.start();
    }

    /** Recycled rows lose the shift; only the menu row keeps it. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(getFirstVisiblePosition() + i == menuPosition ? offset : 0);
        }
    }

    /** Draws the menu items in the gap the shifted row leaves. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View row = menuRow();
        if (row == null || offset == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(direction < 0 ? row.getRight() + offset : row.getLeft(), row.getTop(),
                direction < 0 ? row.getRight() : row.getLeft() + offset, row.getBottom());
        int left = (int) menuLeft();
        for (SwipeMenuItem item : menu.items) {
            // Backgrounds are drawn bare, with no view and no drawable state, so a state list
            // shows no pressed look; the library gives each item its own clickable view.
            if (item.background != null) {
                item.background.setBounds(left, row.getTop(), left + item.width, row.getBottom());
                item.background.draw(canvas);
            }
            Drawable icon = item.icon;
            if (icon != null) {
                int x = left + (item.width - icon.getIntrinsicWidth()) / 2;
                int y = (row.getTop() + row.getBottom() - icon.getIntrinsicHeight()) / 2;
                icon.setBounds(x, y, x + icon.getIntrinsicWidth(), y + icon.getIntrinsicHeight());
                icon.draw(canvas);
            }
            left += item.width;
        }
        canvas.restore();
    }
}
