/*
 * Recycler adapter that lists RedBag.AppSimpleCoupon items. Each row gets a CouponViewHolder, and
 * every holder receives the same GoodsDetailPresenter given to the constructor.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.RedBag;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter;

public class CouponAdapter extends RecyclerArrayAdapter<RedBag.AppSimpleCoupon> {

    private final GoodsDetailPresenter actionListener;

    public CouponAdapter(Context context, GoodsDetailPresenter actionListener) {
        super(context);
        this.actionListener = actionListener;
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent, actionListener);
    }
}
