/*
 * Store list adapter over mixed items: a StoreEmptyBean is shown with EmptyViewHolder, and every
 * other item is shown with StoreRecyclerItemHolder. The overrides for binding, detaching and
 * counting only delegate to the base adapter.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.store.store.holder.EmptyViewHolder;
import com.lordera.qichechaoren.store.store.holder.StoreRecyclerItemHolder;

public class StoreRecyclerItemAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = -1;

    public StoreRecyclerItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getViewType(int position) {

        Object bean = getItem(position);

        // Items of any other class also fall through to TYPE_NORMAL, so only two view types are
        // ever reported.
        if (bean instanceof StoreEmptyBean) {
            return TYPE_EMPTY;
        } else if (bean instanceof StoreBean_V2) {
            return TYPE_NORMAL;
        }

        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getViewType returns only TYPE_EMPTY or TYPE_NORMAL, one of these branches always
        // matches and the null at the end is not reached through it.
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(parent);
        } else if (viewType == TYPE_NORMAL) {
            return new StoreRecyclerItemHolder(parent);
        }
        return null;
    }

    @Override
    public int getCount() {

        return super.getCount();
    }

}
