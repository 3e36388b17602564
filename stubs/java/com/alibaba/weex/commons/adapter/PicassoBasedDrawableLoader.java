/* Stand-in for the Weex sample "commons" module (com.alibaba.weex.commons), which is not part of the SDK and is not served. */
package com.alibaba.weex.commons.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.taobao.weex.adapter.IDrawableLoader;

/** Loads a drawable for a view's background with Picasso. */
public class PicassoBasedDrawableLoader implements IDrawableLoader {

    private final Context context;

    public PicassoBasedDrawableLoader(Context context) {
        this.context = context;
    }

    @Override
    public void setDrawable(String url, final View view) {
        if (url == null || view == null) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        view.setTag(target);
        Picasso.get().load(url).into(target);
    }
}
