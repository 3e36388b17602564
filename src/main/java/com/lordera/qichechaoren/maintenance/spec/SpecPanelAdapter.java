/*
 * Adapts a list of CarSpec entries for a RecyclerView through the EasyRecyclerView array adapter,
 * building each row with a SpecViewHolder.
 */
package com.lordera.qichechaoren.maintenance.spec;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.CarSpec;

public class SpecPanelAdapter extends RecyclerArrayAdapter<CarSpec> {

    public SpecPanelAdapter(Context context) {
        super(context);
    }

    /**
     * Every viewType gets the same SpecViewHolder, so the list shows a single row layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecViewHolder(parent);
    }
}
