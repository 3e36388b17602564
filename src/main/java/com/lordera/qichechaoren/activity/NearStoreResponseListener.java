package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;

/** Stores near the user were found: the store tab gets its dot (showing the tab clears it). */
class NearStoreResponseListener implements Response.Listener<StoreListResponse> {
    private final HomeActivityNew activity;

    NearStoreResponseListener(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StoreListResponse response) {
        if (response != null && response.getInfo() != null && !response.getInfo().isEmpty()
                && HomeActivityNew.currentTab != 1) {
            activity.dock.setTabsVisible(true, 1);
        }
    }
}
