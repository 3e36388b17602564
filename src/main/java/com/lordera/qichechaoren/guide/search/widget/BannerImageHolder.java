/*
 * Supplies one page view for the ConvenientBanner carousel. createView builds a centre-cropped
 * ImageView and keeps it in a field, and UpdateUI then loads the given component's image URL into
 * that same view. createView must therefore run before UpdateUI on each holder instance.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class BannerImageHolder implements Holder<SearchComponent> {
    private ImageView imageView;

    @Override
    public void UpdateUI(Context context, int position, SearchComponent searchComponent) {
        ImageLoadUtil.loadImage(context, searchComponent.getImageUrl(), imageView);
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
