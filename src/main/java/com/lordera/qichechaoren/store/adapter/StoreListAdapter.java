/*
 * Store picker list adapter over mixed items: getViewType maps StoreEmptyBean to -1 and every
 * other item, StoreBean_V2 included, to 0. OnCreateViewHolder then turns -1 into a NoDataHolder
 * and 0 into a StoreSelectHolder. Each StoreSelectHolder gets the store id, name and showTop flag
 * fixed when the adapter was built. The OnBindViewHolder, getCount and onViewDetachedFromWindow
 * overrides only delegate to the parent.
 */
package com.lordera.qichechaoren.store.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.store.ui.holder.NoDataHolder;
import com.lordera.qichechaoren.store.ui.holder.StoreSelectHolder;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;

public class StoreListAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * These three values are handed unchanged to every StoreSelectHolder this adapter creates.
     */
    private String storeName;
    private long storeId;
    private boolean showTop;
    public StoreListAdapter(Context context, long storeId, String storeName, boolean showTop) {
        super(context);
        this.storeId = storeId;
        this.storeName = storeName;
        this.showTop = showTop;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {//无数据
            return new NoDataHolder(parent);
        } else if (viewType == 0) {
            return new StoreSelectHolder(parent, storeId, storeName, showTop);
        }
        // Reached only for a viewType other than -1 and 0, and this class's getViewType never
        // returns one.
        return null;
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        if (object instanceof StoreEmptyBean) {
            return -1;
        } else if (object instanceof StoreBean_V2) {
            return 0;
        }
        // Items of any other class also map to 0 and are built as StoreSelectHolder rows.
        return 0;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
