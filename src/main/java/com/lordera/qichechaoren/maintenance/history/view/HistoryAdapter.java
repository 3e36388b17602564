/*
 * Adapter for the maintenance history list. It keeps MaintenanceRecord rows in the library's array
 * adapter, which also holds the headers that HistoryFragment adds, and binds every row through a
 * new HistoryRecordViewHolder.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;

public class HistoryAdapter extends RecyclerArrayAdapter<MaintenanceRecord> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new HistoryRecordViewHolder(parent);
    }
}
