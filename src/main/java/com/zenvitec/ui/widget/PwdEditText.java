/*
 * Masks a password field and toggles it when a touch ends on the eye icon at the right end. init
 * installs the icon, either the given right drawable or a system icon sized to the text, and sets
 * the password input type. Each toggle flips showPwd, and updatePwdVisible swaps the
 * transformation, changes the icon's alpha and puts the cursor back at the end.
 */
package com.zenvitec.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Password box: the text is masked, and tapping the eye icon at the right shows or hides it.
 */
public class PwdEditText extends EditText {
    private Drawable mEyeDrawable;
    private boolean showPwd = false;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right one.
        mEyeDrawable = getCompoundDrawables()[2];
        if (mEyeDrawable == null) {
            mEyeDrawable = getResources().getDrawable(android.R.drawable.ic_menu_view).mutate();
            // e.g. 40px text gives a 48px icon.
            int size = (int) (getTextSize() * 1.2f);
            mEyeDrawable.setBounds(0, 0, size, size);
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mEyeDrawable, drawables[3]);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        updatePwdVisible();
    }

    private void updatePwdVisible() {
        setTransformationMethod(showPwd ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Full alpha while the text is shown, 110 of 255 while it is masked.
        mEyeDrawable.setAlpha(showPwd ? 255 : 110);
        // Puts the cursor after the last character.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone spans the icon's width left of the right padding; e.g. width 600,
            // padding 20 and icon 48 give x from 532 to 580.
            int right = getWidth() - getPaddingRight();
            if (event.getX() >= right - mEyeDrawable.getBounds().width() && event.getX() <= right) {
                showPwd = !showPwd;
                updatePwdVisible();
            }
        }
        // The event goes on to EditText whether or not the icon was hit.
        return super.onTouchEvent(event);
    }
}
