package com.lordera.qichechaoren.framework.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/**
 * The image loading the older framework views call by this name: Glide through {@link ImageLoadUtil}.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView img) {
        ImageLoadUtil.loadImage(context, url, img);
    }
}
