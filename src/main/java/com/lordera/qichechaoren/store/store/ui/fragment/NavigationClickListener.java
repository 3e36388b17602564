package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;

/** The map button of a store list page: the stores on a map. */
class NavigationClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    NavigationClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreListOnMap(fragment.getActivity());
    }
}
