package com.lordera.qichechaoren.store.store.ui.view.store;

import android.content.Intent;
import android.view.View;

import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceNewActivity;

/** The services bar's "all": every service and package of the store. */
class InfoBarRightClickListener implements View.OnClickListener {
    private final StoreDetailServiceView view;

    InfoBarRightClickListener(StoreDetailServiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), StoreDetailServiceNewActivity.class);
        intent.putExtra("store", view.storeDetailBean);
        view.getContext().startActivity(intent);
    }
}
