/*
 * Fills each row of the service selection list with the entry's second-level name, a selected
 * state and its formatted price.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.R;

public class StoreDetailServiceSelectAdapter extends BGARecyclerViewAdapter<ServiceItemBean> {

    public StoreDetailServiceSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.store_detail_service_select_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int i, ServiceItemBean model) {
        if(model == null) {
            return;
        }

        viewHolderHelper.setText(R.id.select_item_name, model.getSecondCategoryName());
        // The selected state of the indicator view follows the model flag, so the adapter must be
        // refreshed after that flag changes.
        viewHolderHelper.getView(R.id.select_item_rb).setSelected(model.isHasSelected());
        // The price in cents is parsed as a long; a non-numeric string throws
        // NumberFormatException.
        viewHolderHelper.setText(R.id.select_item_price, PriceFormatter.formatPrice(Long.valueOf(model.getDiscountPriceCent()).longValue()));
    }
}
