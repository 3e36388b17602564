/*
 * Holds RedBag.RedBagGift rows and gives each RedBagGiftViewHolder the presenter, so that a row's
 * button can call it.
 */
package com.lordera.qichechaoren.maintenance.main.view.redbag;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.contract.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

/**
 * 红包礼物Adapter
 */
public class RedBagGiftAdapter extends RecyclerArrayAdapter<RedBag.RedBagGift> {

    private final MaintenancePresenter listener;

    public RedBagGiftAdapter(Context context, MaintenancePresenter listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedBagGiftViewHolder(parent, listener);
    }



}
