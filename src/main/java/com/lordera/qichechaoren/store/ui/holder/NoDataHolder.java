/*
 * Row shown when there are no nearby stores; it only inflates a fixed layout and binds no data.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.store.R;

public class NoDataHolder extends BaseViewHolder<Object> {

    public NoDataHolder(ViewGroup parent) {
        super(parent, R.layout.store_near_store_no_data);

    }

    @Override
    public void setData(Object data) {

    }
}
