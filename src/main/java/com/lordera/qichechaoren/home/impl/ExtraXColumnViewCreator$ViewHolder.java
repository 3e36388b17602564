/*
 * Holds the views of one extra-column row; ButterKnife fills the annotated fields from their ids
 * when the holder is constructed.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class ExtraXColumnViewCreator$ViewHolder {
    /**
     * Not bound by annotation; the creator assigns it right after construction.
     */
    View rootView;
    @Bind(R.id.iv_element1)
    ImageView iv1;
    @Bind(R.id.iv_element2)
    ImageView iv2;
    @Bind(R.id.layout_element2)
    LinearLayout layout2;
    @Bind(R.id.iv_element3)
    ImageView iv3;
    @Bind(R.id.layout_element3)
    LinearLayout layout3;
    @Bind(R.id.iv_element4)
    ImageView iv4;
    @Bind(R.id.layout_element4)
    LinearLayout layout4;

    ExtraXColumnViewCreator$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
