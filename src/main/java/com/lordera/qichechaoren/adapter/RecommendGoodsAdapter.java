package com.lordera.qichechaoren.adapter;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.Goods;

import java.util.List;

/** Rows of the goods the older goods page recommends: picture, name, price in yuan and month sales. */
public class RecommendGoodsAdapter extends OldGoodsRowAdapter<Goods> {

    public RecommendGoodsAdapter(Context context, List<Goods> goods) {
        super(context, goods);
    }

    @Override
    long idOf(Goods item) {
        return item.getId();
    }

    @Override
    String nameOf(Goods item) {
        return item.getName();
    }

    @Override
    double yuanOf(Goods item) {
        return item.getPromotionPrice();
    }

    @Override
    long salesOf(Goods item) {
        return item.getMonthSellCount();
    }

    @Override
    String pictureOf(Goods item) {
        List<String> images = item.getMasterImg();
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
