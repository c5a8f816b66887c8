/*
 * Keeps a clear icon in the right compound drawable slot only while the field has focus and is not
 * empty, updating it from a TextWatcher on each edit and from onFocusChanged. onTouchEvent treats
 * an ACTION_UP within the icon's width of the inner right edge as a tap on the icon and empties
 * the text. Emptying the text runs the watcher again and so hides the icon. The watcher also
 * forwards the text to an optional TextChangedListener.
 */
package com.zenvitec.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at the right, shown while it has focus and text; tapping the icon
 * empties it. Text changes are also reported through a TextChangedListener.
 */
public class ClearEditText extends EditText {
    /**
     * Held apart from the compound drawables so it can be put back after being hidden.
     */
    private Drawable mClearDrawable;
    private TextChangedListener textChangedListener;

    public interface TextChangedListener {
        void onTextChanged(CharSequence s);

        void afterTextChanged(CharSequence s);
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A right drawable from XML is used as the icon; without one the system clear icon is sized to
     * the text.
     */
    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // 1.2 times the text size in pixels, e.g. 20 px text gives a 24 px icon; bounds are
            // set because setCompoundDrawables draws a drawable at its bounds.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while another view has focus does not show the icon; onFocusChanged
                // shows it once focus arrives.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mClearDrawable != null) {
            setClearIconVisible(focused && getText().length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a visible icon can be tapped, since the right slot is null while it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon's width measured in from the inner right edge, over the
            // full height of the view.
            if (event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= right) {
                setText("");
            }
        }
        // The event still goes to EditText for its usual cursor and focus handling.
        return super.onTouchEvent(event);
    }
}
