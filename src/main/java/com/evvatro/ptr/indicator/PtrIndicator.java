package com.evvatro.ptr.indicator;

/**
 * The pull position of a {@link com.evvatro.ptr.PtrFrameLayout}: positive when the content is pulled down
 * (header showing), negative when pulled up (footer showing).
 */
public class PtrIndicator {

    public static final int POS_START = 0;

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private int mFooterHeight;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private float mRatioOfFooterHeightToLoad = 1.2f;
    private boolean mIsUnderTouch = false;
    private float mLastMoveX;
    private float mLastMoveY;
    private float mOffsetX;
    private float mOffsetY;
    private int mPressedPos;

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mLastMoveX = x;
        mLastMoveY = y;
    }

    public void onMove(float x, float y) {
        mOffsetX = x - mLastMoveX;
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveX = x;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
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

    public int getPressedPos() {
        return mPressedPos;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setFooterHeight(int height) {
        mFooterHeight = height;
    }

    public int getFooterHeight() {
        return mFooterHeight;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mRatioOfHeaderHeightToRefresh;
    }

    public void setRatioOfFooterHeightToLoad(float ratio) {
        mRatioOfFooterHeightToLoad = ratio;
    }

    /** Distance down the content must be pulled before release starts a refresh. */
    public int getOffsetToRefresh() {
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    /** Distance up the content must be pulled before release starts loading more. */
    public int getOffsetToLoad() {
        return (int) (mFooterHeight * mRatioOfFooterHeightToLoad);
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos != POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos > 0 && mCurrentPos >= getOffsetToRefresh();
    }

    public boolean isOverOffsetToLoad() {
        return mCurrentPos < 0 && -mCurrentPos >= getOffsetToLoad();
    }

    public boolean isPulledDown() {
        return mCurrentPos > 0;
    }

    public boolean isPulledUp() {
        return mCurrentPos < 0;
    }

    public float getCurrentPercent() {
        if (mCurrentPos >= 0) {
            return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
        }
        return mFooterHeight == 0 ? 0 : -mCurrentPos * 1f / mFooterHeight;
    }
}
