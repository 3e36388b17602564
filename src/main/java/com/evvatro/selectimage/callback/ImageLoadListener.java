package com.evvatro.selectimage.callback;

import android.widget.ImageView;

import com.evvatro.selectimage.bean.Image;

/** Loads a picture of the picker grid into its cell. */
public interface ImageLoadListener {
    void onImageLoaded(ImageView iv, Image image);
}
