/*
 * Holds the text view of one tab row, which ButterKnife.bind fills from the inflated row when the
 * holder is constructed.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class AdapterTabWindow$ViewHolder {

    @Bind(R.id.tv_content)
    TextView mTvContent;

    AdapterTabWindow$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
