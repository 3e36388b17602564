/*
 * Holds the grid section's sliding play view, bound by ButterKnife on construction; the creator
 * sets rootView afterwards.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.AbSlidingPlayView;

class GridsViewCreator$ViewHolder {
    @Bind(R.id.adView)
    AbSlidingPlayView adView;
    View rootView;

    GridsViewCreator$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
