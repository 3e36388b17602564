/*
 * Array-backed recycler adapter for maintenance dictionary items; it creates one kind of row
 * holder and gives each the choose callback passed at construction.
 */
package com.lordera.qichechaoren.maintenance.more;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;

public class MaintenanceMoreAdapter extends RecyclerArrayAdapter<MaintenanceDitc> {
    private final MaintenanceMoreViewHoder.ChooseCallBack mChooseCallBack;

    public MaintenanceMoreAdapter(Context context, MaintenanceMoreViewHoder.ChooseCallBack mChooseCallBack) {
        super(context);
        this.mChooseCallBack = mChooseCallBack;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets a MaintenanceMoreViewHoder, and all holders
        // share one callback instance.
        return new MaintenanceMoreViewHoder(parent,mChooseCallBack);
    }
}
