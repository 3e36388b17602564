package com.lordera.qichechaoren.store.store.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** The store's first photo, shown as the service page's head picture and in its top bar. */
class TitlePhotoTarget implements Target {
    private final StoreServiceActivity activity;

    TitlePhotoTarget(StoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.titleImage.setImageBitmap(bitmap);
        activity.titleImageTop.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
