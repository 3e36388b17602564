/*
 * Spacer row with VIEW_TAG 0 that only inflates a spacing layout; setData ignores its argument, so
 * nothing changes between binds.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class SpaceViewHolder extends BaseViewHolder<Object> {

    public static final int VIEW_TAG = 0;


    public SpaceViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_car_status_space);
    }

    @Override
    public void setData(Object object) {

    }

}
