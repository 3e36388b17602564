package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;

import java.util.HashMap;

/** The store's member bar: its member centre page. */
class VipClickListener implements View.OnClickListener {
    private final StoreDetailActivity_New activity;
    private final NewStoreDetailBean detail;

    VipClickListener(StoreDetailActivity_New activity, NewStoreDetailBean detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("statusBarHidden", true);
        params.put("navigationBarHidden", true);
        params.put("storeId", detail.getStoreId());
        RouteHelper.openWeexPageWithArgs(activity, "storeVip/storeVipCenter", params);
    }
}
