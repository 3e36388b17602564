/*
 * Holds one car row's two background layouts, car number and status text. The constructor binds
 * them from the row view, and the adapter stores the holder as that view's tag.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class ViolationCarInfoAdapter$ViewHolder {
	@Bind(R.id.rlInfo)
	RelativeLayout mRl_info;
	@Bind(R.id.rlBg)
	RelativeLayout mRl_bg;
	@Bind(R.id.tvSearchId)
	TextView mTvSearchId;
	@Bind(R.id.tv_status)
	TextView mTvStatus;
	ViolationCarInfoAdapter$ViewHolder(View view) {
		ButterKnife.bind(this,view);
	}
}
