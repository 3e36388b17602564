package com.lordera.qichechaoren.maintenance.spec;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.CarSpec;

/**
 * A RecyclerArrayAdapter of CarSpec items that returns a SpecViewHolder for every view type;
 * storing the items and binding them are left to the library base class.
 */
public class SpecAdapter extends RecyclerArrayAdapter<CarSpec> {

    public SpecAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecViewHolder(parent);
    }
}
