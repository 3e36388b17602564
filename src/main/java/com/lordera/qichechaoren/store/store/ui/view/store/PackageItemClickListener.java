package com.lordera.qichechaoren.store.store.ui.view.store;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.new_store.NewStorePackageService;

import java.util.HashMap;

/** A package row: the package's detail page with the store it is sold at. */
class PackageItemClickListener implements View.OnClickListener {
    private final StoreDetailServiceView view;
    private final NewStorePackageService bean;

    PackageItemClickListener(StoreDetailServiceView view, NewStorePackageService bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageId", bean.getId());
        params.put("storeInfo", view.storeDetailBean);
        RouteHelper.openWeexPageWithArgs(view.getContext(), "store/storeServiceDetail", params);
    }
}
