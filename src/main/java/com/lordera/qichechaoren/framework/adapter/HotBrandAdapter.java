/*
 * Binds a brand tile by loading the logo URL into iv_brand_icon through ImageLoadUtil and showing
 * the brand name.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class HotBrandAdapter extends BGAAdapterViewAdapter<CarCategory> {

    public HotBrandAdapter(Context context) {
        super(context, R.layout.item_hot_brand);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, CarCategory model) {
        String url = model.getLogoImg();
        if (TextUtils.isEmpty(url)) {
            url = model.getLogoImg();
        }
        ImageView icon = (ImageView) viewHolderHelper.getView(R.id.iv_brand_icon);
        ImageLoadUtil.loadImage(mContext, url, icon);

        String brand = model.getCarCategoryName();
        // An empty category name falls back to PName, so an empty name with PName X shows X.
        if (TextUtils.isEmpty(brand)) {
            brand = model.getPName();
        }
        viewHolderHelper.setText(R.id.tv_brand_name, brand);
    }
}
