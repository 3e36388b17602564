/*
 * Adapter for a store list's advertising rows. Items that are TwlResponse instances get view type
 * 1 and a QiCheAdViewHolder, which is handed this adapter as its recommend listener. The holder
 * can then read back the advertising response stored through setResponse. Items of any other type
 * get view type 0, for which no holder is created.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.store.store.holder.QiCheAdViewHolder;

import java.util.List;

/**
 * 门店列表广告 Adapter
 */

public class StoreListAdAdapter extends RecyclerArrayAdapter<Object> implements QiCheAdViewHolder.QicheRecommendListener {

    /**
     * View type for advertising rows; 0 is used for everything else.
     */
    private static final int AD_STATUS = 1;
    private LinearLayout linearLayout;

    private TwlResponse<List<AdvertiseBean>> response;

    public StoreListAdAdapter(Context context) {
        super(context);

    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public int getViewType(int position) {
        // Chosen by the runtime type of the item, so an ad row is any TwlResponse added to the
        // adapter.
        if (getItem(position) instanceof TwlResponse) {
            return AD_STATUS;
        } else {
            return 0;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_STATUS) {
            QiCheAdViewHolder adViewHolder = new QiCheAdViewHolder(parent);
            adViewHolder.setQicheRecommendListener(this);
            return adViewHolder;
        } else {
            // Only the ad view type is handled here; any other type yields a null holder.
            return null;
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Stored without copying; later calls replace the response returned to ad holders.
     */
    public void setResponse(TwlResponse<List<AdvertiseBean>> response) {
        this.response = response;
    }

    @Override
    public TwlResponse<List<AdvertiseBean>> getAdvertise() {
        return response;
    }
}
