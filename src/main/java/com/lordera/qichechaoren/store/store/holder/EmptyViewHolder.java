/*
 * Holder for the no-nearby-stores placeholder row; it only inflates a fixed layout and binds no
 * data.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;

public class EmptyViewHolder extends BaseViewHolder<StoreEmptyBean> {

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.store_near_store_no_data);

    }

    /**
     * Nothing to bind: the placeholder layout is static, so the data is ignored.
     */
    @Override
    public void setData(StoreEmptyBean data) {

    }
}
