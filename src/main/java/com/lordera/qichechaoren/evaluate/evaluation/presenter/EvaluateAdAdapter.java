/*
 * Recycler adapter that builds an EvaluateAdHolder for every view type, so each item is bound as
 * AdvertiseBean banner data. The detach and count overrides only defer to the base class.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EvaluateAdAdapter extends RecyclerArrayAdapter<Object> {

    public EvaluateAdAdapter(Context context) {
        super(context);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateAdHolder(parent);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
