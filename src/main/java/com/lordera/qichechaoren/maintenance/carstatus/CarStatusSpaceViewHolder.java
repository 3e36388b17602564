/*
 * Binds a blank spacer row: it inflates a fixed layout and ignores any data it is given.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class CarStatusSpaceViewHolder extends BaseViewHolder<Object> {
    public CarStatusSpaceViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_car_status_space);
    }

    @Override
    public void setData(Object data) {

    }
}
