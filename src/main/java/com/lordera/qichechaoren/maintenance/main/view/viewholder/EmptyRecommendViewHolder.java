/*
 * Placeholder row that only inflates the empty layout; setData ignores its argument because the
 * row has nothing to bind.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class EmptyRecommendViewHolder extends BaseViewHolder<Object> {
    public EmptyRecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_empty);
    }

    public static final int VIEW_TAG = -12;

    @Override
    public void setData(Object data) {

    }
}
