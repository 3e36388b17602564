package com.lordera.qichechaoren.store.store.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreServiceSkuBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** The store picture of a service's page: shown in the page head and in the floating head. */
class StoreImageCallback implements Target {
    private final StoreServiceInfoNewActivity activity;
    private final NewStoreServiceSkuBean service;

    StoreImageCallback(StoreServiceInfoNewActivity activity, NewStoreServiceSkuBean service) {
        this.activity = activity;
        this.service = service;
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
