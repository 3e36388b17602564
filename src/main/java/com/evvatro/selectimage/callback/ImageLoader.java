package com.evvatro.selectimage.callback;

import android.widget.ImageView;

import com.evvatro.selectimage.bean.Image;

/** The host screen draws the picked pictures and the "add" tile of the strip. */
public interface ImageLoader {

    void displayImage(ImageView imageView, Image image);

    /** Draws the "add a picture" tile. */
    void showPlaceholder(ImageView imageView);
}
