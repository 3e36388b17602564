/*
 * Lists MaintenanceDitc entries, creating a MaintenanceDitcHolder for each row and passing every
 * holder the same click listener given at construction.
 */
package com.lordera.qichechaoren.maintenance.more;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;

public class MaintenanceDitcAdapter extends RecyclerArrayAdapter<MaintenanceDitc> {
    /**
     * Shared by all holders; the holder calls it after a row's selection changes.
     */
    private final MaintenanceDitcHolder.OnDitcClickListener listener;

    public MaintenanceDitcAdapter(Context context, MaintenanceDitcHolder.OnDitcClickListener listener) {

        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MaintenanceDitcHolder(viewGroup, listener);
    }
}
