/*
 * Holds the popup menu's four text views, which the constructor binds from the given popup view
 * through ButterKnife; QueryActivity then routes their clicks to its own onClick.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class QueryActivity$PopupViewHolder {

    @Bind(R.id.tvEditCity)
    TextView mTvEditCity;
    @Bind(R.id.tvChangeCity)
    TextView mTvChangeCity;
    @Bind(R.id.tvHistoryIllegalRecord)
    TextView mTvHistoryIllegalRecord;
    @Bind(R.id.tvShare)
    TextView mTvShare;

    QueryActivity$PopupViewHolder(View popupView) {
        ButterKnife.bind(this, popupView);
    }
}
