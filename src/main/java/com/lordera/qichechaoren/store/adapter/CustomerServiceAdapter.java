/*
 * Recycler adapter over CustomerServiceInfo items, seeded with an initial list, that creates every
 * row as a CustomerServiceHolder wired to the single click listener passed in. viewType plays no
 * part in which holder is chosen.
 */
package com.lordera.qichechaoren.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.ui.holder.CustomerServiceHolder;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerArrayAdapter<CustomerServiceInfo> {

    /**
     * The same listener instance goes to every holder this adapter creates.
     */
    private View.OnClickListener clickListener;

    public CustomerServiceAdapter(Context context, List<CustomerServiceInfo> objects, View.OnClickListener mClickListener) {

        super(context, objects);
        this.clickListener = mClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerServiceHolder(parent,clickListener);
    }

}
