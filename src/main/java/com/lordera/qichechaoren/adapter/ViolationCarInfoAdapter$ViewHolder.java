/*
 * Holds the four views of one car-info row, set by ButterKnife in the constructor so they are
 * ready before ViolationCarInfoAdapter reads them.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class ViolationCarInfoAdapter$ViewHolder {
    @Bind(R.id.rl_info)
    RelativeLayout mRl_info;
    @Bind(R.id.rl_bg)
    RelativeLayout mRl_bg;
    @Bind(R.id.tv_search_id)
    TextView mTvSearchId;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    ViolationCarInfoAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
