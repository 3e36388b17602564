/*
 * Holder that only inflates the store list's empty-state layout; it binds no data and keeps no
 * view references.
 */
package com.lordera.qichechaoren.store.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.store.R;

public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.store_list_empty_view);
    }
}
