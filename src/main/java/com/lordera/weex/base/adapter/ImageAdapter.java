package com.lordera.weex.base.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/** Loads the images of Weex pages with Picasso; protocol-relative URLs get https. */
public class ImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view, int width, int height) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        String full = url.startsWith("//") ? "https:" + url : url;
        if (width > 0 && height > 0) {
            Picasso.get().load(full).resize(width, height).centerCrop().into(view);
        } else {
            Picasso.get().load(full).into(view);
        }
    }
}
