/*
 * Holds the three clickable items of the activity's popup menu.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class CarIllegalActivity$PopupViewHolder {
    @Bind(R.id.tv_edit_city) TextView mTvEditCity;
    @Bind(R.id.tv_change_city) TextView mTvChangeCity;
    @Bind(R.id.tv_history_illegal_record) TextView mTvHistoryIllegalRecord;

    /**
     * ButterKnife.bind fills the three fields from root, so root must contain all three ids.
     */
    CarIllegalActivity$PopupViewHolder (View root) {
        ButterKnife.bind(this, root);
    }
}
