package com.lordera.qichechaoren.store.store.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/** The search button of a store list: the store search. */
class SearchClickListener implements View.OnClickListener {
    private final Fragment fragment;

    SearchClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SearchModule) ModuleRegistry.getInstance().get("IGuideModule")).openHomeAllItem(fragment.getActivity(), 1, "");
    }
}
