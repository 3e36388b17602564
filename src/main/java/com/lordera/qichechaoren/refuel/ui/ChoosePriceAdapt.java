/*
 * Binds one selectable top-up amount per RecyclerView cell. It shows the amount with a yen sign
 * and styles the cell from the item's status and chosen flag. Clicks on the price view are
 * reported through the adapter's item-child click mechanism.
 */
package com.lordera.qichechaoren.refuel.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.model.RefuleHint;

public class ChoosePriceAdapt extends BGARecyclerViewAdapter<RefuleHint.MoniesInfo> {
    public ChoosePriceAdapt(RecyclerView recyclerView) {
        super(recyclerView, R.layout.refuel_adapter_choose_price_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, RefuleHint.MoniesInfo model) {
        TextView tvPrice = (TextView) helper.getView(R.id.price);
        TextView hint = (TextView) helper.getView(R.id.hint);
        // The listener is registered for every item, including status 0 ones, so whoever handles
        // the click must check the status itself.
        helper.setItemChildClickListener(R.id.price);

        tvPrice.setText("￥" + model.getMoney());
        // Status 0 shows the hint and a background color of 0 (fully transparent) with grey text;
        // every other status hides the hint and styles by chosen state.
        if (model.getStatus() == 0) {//状态为不可选
            hint.setVisibility(View.VISIBLE);
            tvPrice.setBackgroundColor(0);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_666666));
        } else {
            hint.setVisibility(View.GONE);
            // Chosen and unchosen both set the background and text color, so a recycled cell never
            // keeps the previous item's highlight.
            if (model.isChoose()) {
                tvPrice.setBackgroundResource(R.drawable.button_choose_price_choose);
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvPrice.setBackgroundResource(R.drawable.button_choose_price_nomal);
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_666666));
            }
        }
    }
}
