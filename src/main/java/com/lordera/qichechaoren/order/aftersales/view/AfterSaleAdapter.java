/*
 * Backs a recycler list of AfterSale records on the easyrecyclerview array adapter; every row,
 * whatever its view type, is built as an AfterSaleViewHolder that inflates and binds itself.
 */
package com.lordera.qichechaoren.order.aftersales.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.AfterSale;

public class AfterSaleAdapter extends RecyclerArrayAdapter<AfterSale> {
    public AfterSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AfterSaleViewHolder(parent);
    }
}
