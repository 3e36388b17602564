/*
 * Lists MaintenanceGoods items. Every row, whatever its view type, is bound by
 * MaintenanceGoodsViewHolder, and the list storage and add/clear handling come from
 * RecyclerArrayAdapter.
 */
package com.lordera.qichechaoren.maintenance.main.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceGoodsViewHolder;

public class MaintenanceGoodsAdapter extends RecyclerArrayAdapter<MaintenanceGoods> {
    public MaintenanceGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaintenanceGoodsViewHolder(parent);
    }
}
