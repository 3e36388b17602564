/*
 * Shows a fixed layout for an empty maintenance list; setData ignores its argument, so any object,
 * including null, binds the same view.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;

public class EmptyMaintenanceHolder extends BaseViewHolder<Object> {


    public EmptyMaintenanceHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_null);
    }

    @Override
    public void setData(Object data) {


    }


}
