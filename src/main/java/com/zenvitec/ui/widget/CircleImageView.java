/*
 * Draws the current drawable as a circle whose diameter is the smaller inner dimension, centred in
 * the padded area. It paints the circle with a BitmapShader whose matrix scales the bitmap to
 * cover that circle. The bitmap is derived once per drawable and cached with it, and
 * invalidateDrawable drops the cache key so the next onDraw derives it again.
 */
package com.zenvitec.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to a centred circle, e.g. for portraits.
 */
public class CircleImageView extends ImageView {
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * The drawable mBitmap was made from; compared by reference to tell when the image changes.
     */
    private Drawable mShaderDrawable;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (drawable != mShaderDrawable) {
            mShaderDrawable = drawable;
            // Drawables that are not a BitmapDrawable are rasterised here, so the result is cached
            // instead of being made every frame.
            mBitmap = toBitmap(drawable, width, height);
        }
        if (mBitmap == null) {
            return;
        }
        // Centre-crop the bitmap onto the circle's square.
        float radius = Math.min(width, height) / 2f;
        // The bitmap's shorter side is scaled to the diameter so the circle is covered, e.g. a
        // 200x100 bitmap in a 60 px circle scales by 0.6 to 120x60.
        float scale = 2 * radius / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mShaderMatrix.setScale(scale, scale);
        // Centres the scaled bitmap on the circle so the longer axis is cropped equally on both
        // sides; in the 120x60 example it starts 60 px left of the centre.
        mShaderMatrix.postTranslate(cx - mBitmap.getWidth() * scale / 2f, cy - mBitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, mBitmapPaint);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == mShaderDrawable) {
            // A drawable that invalidates itself may have changed, so clearing the key makes
            // onDraw rasterise it again on the next frame.
            mShaderDrawable = null;
        }
        super.invalidateDrawable(dr);
    }

    /**
     * Drawables without a bitmap of their own (colours, shapes) are drawn at the view size.
     */
    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The intrinsic size is used when there is one; a drawable without one, such as a
        // ColorDrawable that reports -1, takes the view's inner size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
