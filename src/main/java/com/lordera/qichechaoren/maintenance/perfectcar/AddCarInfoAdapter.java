/*
 * Recycler adapter over arbitrary objects that builds an AddCarInfoViewHolder for every view type
 * and leaves type-based display to the holder.
 */
package com.lordera.qichechaoren.maintenance.perfectcar;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AddCarInfoAdapter extends RecyclerArrayAdapter<Object> {
    public AddCarInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddCarInfoViewHolder(parent);
    }
}
