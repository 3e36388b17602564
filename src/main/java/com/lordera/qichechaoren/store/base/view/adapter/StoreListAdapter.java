package com.lordera.qichechaoren.store.base.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.store.ui.holder.NoDataHolder;
import com.lordera.qichechaoren.store.ui.holder.StoreListHolder;

/** Rows of a store list page with filters: a store card per StoreBean_V2, the no-data row for a StoreEmptyBean. */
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
        return viewType == -1 ? new NoDataHolder(parent) : new StoreRowHolder(parent);
    }

    /** A store card: the list row's holder shows the store it is given (StoreListHolder's own setData binds nothing). */
    static class StoreRowHolder extends StoreListHolder {
        StoreRowHolder(ViewGroup parent) {
            super(parent, R.layout.store_select_item);
        }

        @Override
        public void setData(com.lordera.qichechaoren.framework.entity.StoreBean_V2 data) {
            bindData(data);
        }
    }
}
