/*
 * Holds the rows of the car detail screen, which may be plain Strings or Car5IdInfo models, and
 * binds each with a CarInfoHolder.
 */
package com.lordera.qichechaoren.maintenance.perfectcar;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CarInfoAdapter extends RecyclerArrayAdapter<Object> {
    public CarInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CarInfoHolder(viewGroup);
    }
}
