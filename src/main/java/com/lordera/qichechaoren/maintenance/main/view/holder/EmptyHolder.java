/*
 * Inflates the same empty layout as EmptyHintHolder but sets none of its views, so the layout's
 * own defaults show. setData does nothing.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class EmptyHolder extends BaseViewHolder<Object> {

    public EmptyHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_empty);
    }

    @Override
    public void setData(Object data) {
    }

}
