/*
 * Row showing the store_list_empty_view layout, which StoreListServiceAdapter uses for items that
 * are not beans.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.store.R;

public class StoreListServiceEmptyHolder extends BaseViewHolder {

    public StoreListServiceEmptyHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.store_list_empty_view);
    }

}
