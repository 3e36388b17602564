package com.lordera.qichechaoren.store.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.holder.BaseStoreHolder;

import butterknife.ButterKnife;

/** Rows of the older store list page (StoreListActivity): a store card per StoreBean_V2. */
public class StoreListAdapter extends RecyclerArrayAdapter<StoreBean_V2> {

    public StoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreRow(parent);
    }

    /** The shared store row: its data, business status and labels. */
    static class StoreRow extends BaseStoreHolder {
        StoreRow(ViewGroup parent) {
            super(parent, R.layout.holder_store_v2);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(StoreBean_V2 item) {
            super.setData(item);
            bindStoreData(item);
            updateOperatingStatus(item);
            bindLabels(item);
        }
    }
}
