package com.lordera.qichechaoren.store.module.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.store.store.holder.QiCheAdViewHolder;

import java.util.List;

/** The ad block above a service category's store list: one banner row per ad answer. */
public class StoreServiceAdapter extends RecyclerArrayAdapter<TwlResponse<List<AdvertiseBean>>>
        implements QiCheAdViewHolder.QicheRecommendListener {
    private TwlResponse<List<AdvertiseBean>> adResponse;

    public StoreServiceAdapter(Context context) {
        super(context);
    }

    public void setAdResponse(TwlResponse<List<AdvertiseBean>> adResponse) {
        this.adResponse = adResponse;
    }

    @Override
    public TwlResponse<List<AdvertiseBean>> getAdvertise() {
        return adResponse;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        QiCheAdViewHolder holder = new QiCheAdViewHolder(parent);
        holder.setQicheRecommendListener(this);
        return holder;
    }
}
