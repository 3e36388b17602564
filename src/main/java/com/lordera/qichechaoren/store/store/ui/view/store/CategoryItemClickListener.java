package com.lordera.qichechaoren.store.store.ui.view.store;

import android.content.Intent;
import android.view.View;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailFirstCatagoryBean;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailServiceNewActivity;

/** A service category row: the store's services opened at that category. */
class CategoryItemClickListener implements View.OnClickListener {
    private final StoreDetailServiceView view;
    private final boolean hasAppointService;
    private final NewStoreDetailFirstCatagoryBean category;

    CategoryItemClickListener(StoreDetailServiceView view, boolean hasAppointService, NewStoreDetailFirstCatagoryBean category) {
        this.view = view;
        this.hasAppointService = hasAppointService;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), StoreDetailServiceNewActivity.class);
        intent.putExtra("store", view.storeDetailBean);
        intent.putExtra("categoryCode", category.getFirstCategoryCode());
        view.getContext().startActivity(intent);
    }
}
