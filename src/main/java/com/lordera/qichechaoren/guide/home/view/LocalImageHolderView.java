package com.lordera.qichechaoren.guide.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/**
 * One page of the quick-buy banner: the element's image.
 */
public class LocalImageHolderView implements Holder<HomeElement> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeElement element) {
        ImageLoadUtil.loadImage(context, element.getImageUrl(), imageView);
    }
}
