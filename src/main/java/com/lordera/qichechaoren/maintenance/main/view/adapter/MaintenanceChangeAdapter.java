/*
 * Lists MaintenanceGoods items, creating one MaintenanceChangeViewHolder per row.
 */
package com.lordera.qichechaoren.maintenance.main.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceChangeViewHolder;

public class MaintenanceChangeAdapter extends RecyclerArrayAdapter<MaintenanceGoods> {
    public MaintenanceChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets the same holder, so the list has a single layout.
        return new MaintenanceChangeViewHolder(parent);
    }


}
