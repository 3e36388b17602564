/*
 * Inflates a fixed empty layout and ignores whatever is bound, so it can stand in for any item;
 * VIEW_TAG -999 is its public constant.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class NullViewHolder extends BaseViewHolder<Object> {
    public final static int VIEW_TAG = -999;

    public NullViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_null);
    }

    @Override
    public void setData(Object data) {
    }
}
