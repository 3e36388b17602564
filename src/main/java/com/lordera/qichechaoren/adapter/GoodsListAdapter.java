package com.lordera.qichechaoren.adapter;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.GoodInfoBean;

import java.util.List;

/** Rows of the older goods list: picture, name, price in yuan and sales. */
public class GoodsListAdapter extends OldGoodsRowAdapter<GoodInfoBean> {

    public GoodsListAdapter(Context context, List<GoodInfoBean> goods) {
        super(context, goods);
    }

    @Override
    long idOf(GoodInfoBean item) {
        return item.getId();
    }

    @Override
    String nameOf(GoodInfoBean item) {
        return item.getItemName();
    }

    @Override
    double yuanOf(GoodInfoBean item) {
        return item.getSalePrice();
    }

    @Override
    long salesOf(GoodInfoBean item) {
        return item.getSaleCount();
    }

    @Override
    String pictureOf(GoodInfoBean item) {
        return item.getPic1();
    }
}
