/*
 * Feeds a recycler list in which every row, whatever its view type, is built as an
 * AdvertiseViewHolder banner; the detach and count overrides only defer to the base adapter.
 */
package com.lordera.qichechaoren.evaluate.list;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AdvertiseAdapter extends RecyclerArrayAdapter<Object> {

    public AdvertiseAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so any mix of item types still gets the banner layout.
     */
    @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdvertiseViewHolder(parent);
    }

    @Override public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override public int getCount() {
        return super.getCount();
    }
}
