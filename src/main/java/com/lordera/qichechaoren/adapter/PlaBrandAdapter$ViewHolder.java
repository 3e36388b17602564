/*
 * Holds the text and image views of one brand list row; the constructor has ButterKnife fill
 * brand_text and iv_brand from the given view.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class PlaBrandAdapter$ViewHolder {

    @Bind(R.id.tv_brand_text)
    TextView brand_text;
    @Bind(R.id.iv_brand)
    ImageView iv_brand;

    PlaBrandAdapter$ViewHolder(View view) {
        ButterKnife.bind(PlaBrandAdapter$ViewHolder.this, view);
    }

}
