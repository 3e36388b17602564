package com.lordera.qichechaoren.store.core.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.store.ui.holder.NearStoreItemViewHolder;
import com.lordera.qichechaoren.store.ui.holder.NoDataHolder;

/** Rows of the store list with filters: a store row per NewStoreListBean, the no-data row for a StoreEmptyBean. */
public class StoreListAdapter extends RecyclerArrayAdapter<Object> {

    public StoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position) instanceof StoreEmptyBean ? -1 : 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == -1 ? new NoDataHolder(parent) : new NearStoreItemViewHolder(parent);
    }
}
