/*
 * Holds the six widgets of the pay confirmation layout. The constructor fills the annotated fields
 * from the given view through ButterKnife, which uses the matching ViewBinder.
 */
package com.lordera.qichechaoren.store.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class PayHintDialog$ViewHolder {
            @Bind(R.id.tv_dialog_title)
            TextView mTitle;
            @Bind(R.id.tv_paycheck_content)
            TextView mTvContent;
            @Bind(R.id.tvKnow)
            TextView mTvKnow;
            @Bind(R.id.btn_paynow)
            Button mBtPayNow;
            @Bind(R.id.btn_paylater)
            Button mBtPayLater;
            @Bind(R.id.paycheckbox)
            CheckBox mCheckBox;
            PayHintDialog$ViewHolder(View view) {
                // The view must contain every bound id, or binding throws before the constructor
                // returns.
                ButterKnife.bind(this, view);
            }
 }
