package com.evvatro.selectimage.callback;

import android.widget.ImageView;

import com.evvatro.selectimage.bean.Image;

/** The host screen draws the picked pictures and the "add" tile of the strip. */
public interface ImageLoader {

    void displayImage(ImageView imageView, Image image);

    /** Draws the "add a picture" tile; the view may be null before the tile exists. */
    void showPlaceholder(ImageView imageView);
}
