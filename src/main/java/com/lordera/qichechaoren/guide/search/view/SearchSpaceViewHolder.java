/*
 * Fallback holder that inflates view_space and ignores its data, so an item the result adapter
 * cannot map still gets a row.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.guide.R;

/**
 * Space view holder.
 */
public class SearchSpaceViewHolder extends BaseViewHolder<Object> {

    public SearchSpaceViewHolder(ViewGroup view) {
        super(view, R.layout.view_space);
    }

    @Override
    public void setData(Object data) {

    }
}
