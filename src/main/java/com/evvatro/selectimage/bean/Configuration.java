/*
 * Holds the grid settings read by ImageGridAdapter: the most images it holds, an images-per-line
 * value, and the ImageLoader used to draw images and placeholders. It is a mutable holder with no
 * validation, and when the loader is null the grid draws nothing.
 */
package com.evvatro.selectimage.bean;

import android.support.annotation.Keep;

import com.evvatro.selectimage.callback.ImageLoader;

@Keep
public class Configuration {

    /**
     * The add tile disappears once the grid holds this many images, and addImage drops any beyond
     * it.
     */
    private int mTotalNum;
    private int mPerLineNum;
    private ImageLoader listener;

    public Configuration(int mTotalNum, int mPerLineNum, ImageLoader listener) {
        this.mTotalNum = mTotalNum;
        this.mPerLineNum = mPerLineNum;
        this.listener = listener;
    }

    public ImageLoader getListener() {
        return listener;
    }

    public int getmPerLineNum() {
        return mPerLineNum;
    }

    public int getmTotalNum() {
        return mTotalNum;
    }

    public void setListener(ImageLoader listener) {
        this.listener = listener;
    }

    public void setmPerLineNum(int mPerLineNum) {
        this.mPerLineNum = mPerLineNum;
    }

    public void setmTotalNum(int mTotalNum) {
        this.mTotalNum = mTotalNum;
    }
}
