package com.lordera.qichechaoren.fragment;

import android.view.View;
import android.widget.AdapterView;

/** A store row of the store tab opens its store. */
class StoreItemClickListener implements AdapterView.OnItemClickListener {
    private final NearStoreFragment fragment;

    StoreItemClickListener(NearStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.openStoreDetail(position);
    }
}
