/*
 * Banner page holder: createView builds one ImageView and keeps it in a field, and UpdateUI later
 * loads the item's image URL into that same view. createView must therefore run before UpdateUI.
 */
package com.lordera.qichechaoren.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBannerBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class BannerViewHolder implements Holder<NewStoreDetailBannerBean> {
    private ImageView imageView;

    @Override
    public void UpdateUI(Context context, int position, NewStoreDetailBannerBean data) {
        ImageLoadUtil.loadImage(context, data.getImgUrl(), imageView);
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the banner and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
