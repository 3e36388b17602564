package com.lordera.qichechaoren.adapter;

import android.view.View;

import com.lordera.qichechaoren.bean.RecommentStoreBean;

/** A recommended store's row: opens that store. */
class StoreItemClickListener implements View.OnClickListener {
    private final HomeRecommentStoreAdapter adapter;
    private final RecommentStoreBean item;

    StoreItemClickListener(HomeRecommentStoreAdapter adapter, RecommentStoreBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.recommentBean = item;
        adapter.jumpToStore();
    }
}
