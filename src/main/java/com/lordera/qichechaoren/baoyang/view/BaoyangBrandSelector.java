package com.lordera.qichechaoren.baoyang.view;

import android.content.Context;

import com.lordera.qichechaoren.maintenance.main.view.BrandSelectView;

/** The older change-goods page's brand panel: the maintenance brand panel for the car model and goods. */
public class BaoyangBrandSelector extends BrandSelectView {
    public BaoyangBrandSelector(Context context, long carId, long goodsId) {
        super(context, carId, goodsId, null);
    }
}
