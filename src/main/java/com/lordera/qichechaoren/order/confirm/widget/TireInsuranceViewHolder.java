/*
 * Holder for a TireInsurance row inflated from layout_tire_insurance; setData reads nothing from
 * the item, so the row shows the layout exactly as inflated.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.TireInsurance;

public class TireInsuranceViewHolder extends BaseViewHolder<TireInsurance> {

    public TireInsuranceViewHolder(ViewGroup document) {
        super(document, R.layout.layout_tire_insurance);
    }

    @Override
    public void setData(TireInsurance data) {
    }
}
