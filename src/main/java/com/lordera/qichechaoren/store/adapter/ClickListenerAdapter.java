/*
 * Recycler adapter over untyped items that builds every row as a CustomerServiceInnerHolder,
 * whatever the view type, and gives each holder the single click listener passed at construction.
 */
package com.lordera.qichechaoren.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.ui.holder.CustomerServiceInnerHolder;

public class ClickListenerAdapter extends RecyclerArrayAdapter<Object> {

    private View.OnClickListener clickListener;

    public ClickListenerAdapter(Context context, View.OnClickListener mClickListener) {

        super(context);
        this.clickListener = mClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every item shares one holder type and one listener.
        return new CustomerServiceInnerHolder(parent,clickListener);
    }

}
