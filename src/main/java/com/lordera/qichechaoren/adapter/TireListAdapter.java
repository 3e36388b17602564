package com.lordera.qichechaoren.adapter;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.GoodsListItem;

import java.util.List;

/** Rows of the older goods lists (tyres, engine oils): picture, name, price in yuan and sales. */
public class TireListAdapter extends OldGoodsRowAdapter<GoodsListItem> {

    public TireListAdapter(Context context, List<GoodsListItem> goods) {
        super(context, goods);
    }

    @Override
    long idOf(GoodsListItem item) {
        return item.getId();
    }

    @Override
    String nameOf(GoodsListItem item) {
        return item.getItemName();
    }

    @Override
    double yuanOf(GoodsListItem item) {
        return item.getSalePrice() / 100.0;
    }

    @Override
    long salesOf(GoodsListItem item) {
        return item.getSaleCount();
    }

    @Override
    String pictureOf(GoodsListItem item) {
        return item.getPic1();
    }
}
