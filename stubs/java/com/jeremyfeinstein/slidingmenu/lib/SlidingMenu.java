// Stands in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a side menu behind an activity's content, shown by toggle() or a drag.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    /** menu side; any other mode value puts it on the right */
    public static final int LEFT = 0;
    /** the closed menu can be dragged out from anywhere on the content */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** the content below the action bar slides (the only attach style offered here) */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private final Paint fadePaint = new Paint();
    private int mode = LEFT;
    private int touchModeAbove;
    private int shadowWidth;
    private Drawable shadow;
    private int behindOffset;
    private float fadeDegree;
    private boolean open;
    /** how far the content is moved aside, 0 (closed) to the menu width */
    private float offset;
    private ValueAnimator settle;
    private float downX, downY, startOffset;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    /** How much of the content stays in sight while the menu is out. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How dark the menu is when it starts to come out (0..1); it brightens as it opens. */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        above.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
    }

    public void toggle() {
        open = !open;
        animateTo(open ? behind.getWidth() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        params.gravity = mode == LEFT ? Gravity.START : Gravity.END;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int sign() {
        return mode == LEFT ? 1 : -1;
    }

    private boolean onContent(float x) {
        return mode == LEFT ? x >= offset : x <= getWidth() - offset;
    }

    private void setOffset(float value) {
        offset = value;
        above.setTranslationX(sign() * value);
        invalidate();
    }

    private void animateTo(float target) {
        if (settle != null) {
            settle.cancel();
        }
        settle = ValueAnimator.ofFloat(offset, target);
        settle.setDuration(250);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        settle.start();
    }

    /** An open menu is dragged back from the content strip; a closed one out from anywhere in full-screen mode. */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)
                || !(open ? onContent(downX) : touchModeAbove == TOUCHMODE_FULLSCREEN && sign() * dx > 0)) {
            return false;
        }
        dragging = true;
        downX = ev.getX();
        startOffset = offset;
        if (settle != null) {
            settle.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // with the menu out, the content strip takes no touches of its own
            return open && onContent(downX);
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && (dragging || startsDrag(ev))) {
            setOffset(Math.max(0, Math.min(behind.getWidth(), startOffset + sign() * (ev.getX() - downX))));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                open = offset > behind.getWidth() / 2f;
                animateTo(open ? behind.getWidth() : 0);
            } else if (open && action == MotionEvent.ACTION_UP && onContent(downX)) {
                toggle();
            }
            dragging = false;
        }
        return true;
    }

    /** Dims the uncovered part of the menu and draws the shadow along the content's edge. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        float edge = mode == LEFT ? offset : getWidth() - offset;
        float fade = behind.getWidth() == 0 ? 0 : fadeDegree * (1 - offset / behind.getWidth());
        fadePaint.setColor(Color.argb((int) (255 * fade), 0, 0, 0));
        canvas.drawRect(mode == LEFT ? 0 : edge, 0, mode == LEFT ? edge : getWidth(), getHeight(), fadePaint);
        if (shadow != null) {
            int left = (int) (mode == LEFT ? edge - shadowWidth : edge);
            shadow.setBounds(left, 0, left + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}
