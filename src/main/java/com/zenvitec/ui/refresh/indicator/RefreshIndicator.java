package com.zenvitec.ui.refresh.indicator;

/**
 * Pull state of the refresh frame: touch points, the current offset of the content and the header
 * height it is compared with.
 */
public class RefreshIndicator {
    /**
     * A finger move of 1.7 px moves the content 1 px.
     */
    private static final float RESISTANCE = 1.7f;
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private int mPressedPos = 0;
    private float mLastMoveY;
    private float mOffsetY;
    private boolean mIsUnderTouch = false;

    public void onPressDown(float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mLastMoveY = y;
    }

    public void onMove(float y) {
        mOffsetY = (y - mLastMoveY) / RESISTANCE;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > 0;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    /**
     * The content has been pulled at least the full header height.
     */
    public boolean isOverOffsetToRefresh() {
        return mHeaderHeight > 0 && mCurrentPos >= mHeaderHeight;
    }
}
