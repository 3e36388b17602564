/*
 * Recycler adapter listing red-bag gifts; it passes the detail presenter into every
 * GoodsRedBagViewHolder so each row's receive button can call the presenter directly.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

import java.util.List;

/**
 * @Description: 促销信息展示
 */
public class GoodsRedBagAdapter extends RecyclerArrayAdapter<RedBag.RedBagGift> {
    private final IGoodsDetail.IPresenter mGoodsDetailPresenter;

    public GoodsRedBagAdapter(Context context, IGoodsDetail.IPresenter presenter) {
        super(context);
        mGoodsDetailPresenter = presenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsRedBagViewHolder(parent, mGoodsDetailPresenter);
    }

    /** The older red-bag sheet's call: the gifts shown. */
    public void setData(List<RedBag.RedBagGift> gifts) {
        // addAll appends, so calling this again without clearing the adapter shows the earlier
        // gifts twice.
        addAll(gifts);
    }
}
