/*
 * Holds the seven text views of one violation-record row, filled by ButterKnife.bind in the
 * constructor. ViolationQueryAdapter keeps it as the row view's tag and writes time, address,
 * detail, money and score into it.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class ViolationQueryAdapter$ViewHolder {
    @Bind(R.id.tv_violation_query_time)
    TextView mTvTime;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @Bind(R.id.tv_mine_cards)
    TextView mTvAddress;
    @Bind(R.id.tv_violation_query_detail)
    TextView mTvDetail;
    @Bind(R.id.tv_violation_query_money)
    TextView mTvMoney;
    @Bind(R.id.tv_text)
    TextView mTvScore;
    ViolationQueryAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
