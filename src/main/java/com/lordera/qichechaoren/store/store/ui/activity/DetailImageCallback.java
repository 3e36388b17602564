package com.lordera.qichechaoren.store.store.ui.activity;

import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.squareup.picasso.Transformation;

/** A service's detail picture, scaled to the screen's width with its proportions kept. */
class DetailImageCallback implements Transformation {
    private final StoreServiceInfoNewActivity activity;

    DetailImageCallback(StoreServiceInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = ScreenUtils.getScreenWidth(activity);
        if (source.getWidth() <= 0 || source.getWidth() == width) {
            return source;
        }
        int height = Math.max(1, (int) ((long) source.getHeight() * width / source.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    @Override
    public String key() {
        return "screenWidth";
    }
}
