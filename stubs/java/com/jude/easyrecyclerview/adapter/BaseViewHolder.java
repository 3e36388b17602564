// Stands in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview, not served on Maven Central):
// a RecyclerView holder inflated from a layout, bound through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position in the adapter's data (headers not counted). */
    @SuppressWarnings("rawtypes")
    protected int getDataPosition() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            return getAdapterPosition() - ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        return getAdapterPosition();
    }

    @SuppressWarnings("rawtypes")
    protected <T extends RecyclerView.Adapter> T getOwnerAdapter() {
        RecyclerView view = findParent(itemView);
        @SuppressWarnings("unchecked")
        T adapter = view == null ? null : (T) view.getAdapter();
        return adapter;
    }

    private static RecyclerView findParent(View v) {
        android.view.ViewParent p = v.getParent();
        while (p != null && !(p instanceof RecyclerView)) {
            p = p.getParent();
        }
        return (RecyclerView) p;
    }
}
