/*
 * Adapter for a list of MaintenanceItem entries, kept in the library's array adapter. Each row is
 * created and bound by a new MaintenanceItemViewHolder, whose tap handler toggles that item's
 * selection.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;

public class MaintenanceItemAdapter extends RecyclerArrayAdapter<MaintenanceItem> {

    public MaintenanceItemAdapter(Context context) {
        super(context);
    }

    @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MaintenanceItemViewHolder(parent);
    }
}
