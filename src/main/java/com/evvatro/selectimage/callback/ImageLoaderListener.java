/*
 * Declares one callback that loads a given Image into an ImageView.
 */
package com.evvatro.selectimage.callback;

import android.widget.ImageView;

import com.evvatro.selectimage.bean.Image;

public interface ImageLoaderListener {
    public void displayImage(ImageView imageView, Image image);
}
