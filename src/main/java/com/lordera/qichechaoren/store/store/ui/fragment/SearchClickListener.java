package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/** The search button of the category store list: the store search. */
class SearchClickListener implements View.OnClickListener {
    private final StoreServiceListFragment fragment;

    SearchClickListener(StoreServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SearchModule) ModuleRegistry.getInstance().get("IGuideModule")).openSearchWithType(fragment.getActivity(), 1, "");
    }
}
