/*
 * Array-backed list adapter for maintenance items; it ignores the view type and builds a
 * MaintenanceItemViewHolder for each row, and that holder does the binding.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;

public class MaintenanceItemAdapt extends RecyclerArrayAdapter<MaintenanceItem> {

    public MaintenanceItemAdapt(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaintenanceItemViewHolder(parent);
    }
}
