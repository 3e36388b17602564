/*
 * Holds one logistics row's views, the line, the status icon and its container, the time and the
 * text, which ButterKnife binds from the inflated row when the holder is constructed.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class LogisticsAdapter$ViewHolder {

    @Bind(R.id.line_1)
    View mLine1;
    @Bind(R.id.ll_status_left)
    LinearLayout mLlStatusLeft;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_contnet)
    TextView mTvContnet;

    LogisticsAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
