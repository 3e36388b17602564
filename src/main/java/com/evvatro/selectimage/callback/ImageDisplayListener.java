/*
 * Declares two callbacks for loading picture content into an ImageView.
 */
package com.evvatro.selectimage.callback;

import android.widget.ImageView;

import com.evvatro.selectimage.bean.Image;

/**
 * 图片加载接口
 */
public interface ImageDisplayListener {

    public void imageDisplay(ImageView imageView);

    public void imageDisplay(ImageView imageView, Image image);

}
