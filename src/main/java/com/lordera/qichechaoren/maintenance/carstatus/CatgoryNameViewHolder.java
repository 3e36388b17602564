/*
 * Shows a fixed category-name header row from its layout; setData ignores the bound object, and
 * VIEW_TAG 2 sets it apart from the other car-status holders.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class CatgoryNameViewHolder extends BaseViewHolder<Object> {

    public static final int VIEW_TAG = 2;


    public CatgoryNameViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_status_category_name);
    }

    @Override
    public void setData(Object object) {

    }

}
