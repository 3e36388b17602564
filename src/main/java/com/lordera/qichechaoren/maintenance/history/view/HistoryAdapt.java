/*
 * Array-backed list adapter for maintenance records; it ignores the view type and creates a new
 * HistoryViewHolder for every row, so all rows share one layout and one binding.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;

public class HistoryAdapt extends RecyclerArrayAdapter<MaintenanceRecord> {
    public HistoryAdapt(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent);
    }
}
