/*
 * Holds the store list's RecyclerView, bound by ButterKnife in the constructor; the creator sets
 * rootView after construction.
 */
package com.lordera.qichechaoren.home.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

class RecommentStoreCreator$ViewHolder {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    View rootView;


    RecommentStoreCreator$ViewHolder(View view) {
        ButterKnife.bind(this, view);

    }
}
