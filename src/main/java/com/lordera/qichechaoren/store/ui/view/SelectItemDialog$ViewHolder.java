/*
 * Holds the price texts, close icon, item grid and confirm button of the dialog layout. The
 * constructor fills all five fields through ButterKnife.bind before it returns.
 */
package com.lordera.qichechaoren.store.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class SelectItemDialog$ViewHolder {

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_hint)
    TextView tvPriceHint;
    @Bind(R.id.iv_close)
    ImageView close;
    @Bind(R.id.RV_data)
    RecyclerView data;
    @Bind(R.id.tv_ok)
    TextView tv_ok;

    SelectItemDialog$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }


}
