/*
 * Feeds a RedBag's gifts into RedBagDialog's list and hands the presenter to every
 * RedBagViewHolder, so each row's receive button can call it.
 */
package com.lordera.qichechaoren.maintenance.main.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;

public class RedBagAdapter extends RecyclerArrayAdapter<RedBag.RedBagGift> {
    /**
     * Set once in the constructor and shared by every holder this adapter creates.
     */
    private final IHomeMaintenance.IPresenter mPresenter;

    public RedBagAdapter(Context context, IHomeMaintenance.IPresenter presenter) {
        super(context);
        mPresenter = presenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedBagViewHolder(parent, mPresenter);
    }
}
