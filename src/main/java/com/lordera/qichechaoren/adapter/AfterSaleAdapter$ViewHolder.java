/*
 * Keeps references to one after-sale row's views, bound by ButterKnife from the inflated layout,
 * plus the list position last bound into it.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class AfterSaleAdapter$ViewHolder {

    /**
     * Overwritten on every getView, so it follows the row's current position after recycling.
     */
    int position;
    @Bind(R.id.bottom_layout)
    View mBottomLayout;
    @Bind(R.id.container)
    LinearLayout mBottomContainer;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.lv_goods)
    LinearLayout lvGoods;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_order_refund_money)
    TextView tvOrderRefundMoney;

    AfterSaleAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
