/*
 * Inflates a fixed header layout for view type 2; setData is empty because the row shows nothing
 * from its item.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class CategoryNameViewHolder extends BaseViewHolder<Object> {
    public CategoryNameViewHolder(ViewGroup parent) {
        super(parent,R.layout.maintenance_adapter_car_status_category_name);
    }

    @Override
    public void setData(Object object) {

    }
}
