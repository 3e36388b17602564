package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.utils.LogUtils;

/** The near stores failed to load; the store tab loads its own list when shown. */
class NearStoreErrorListener implements Response.ErrorListener {
    NearStoreErrorListener(HomeActivityNew activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.error("HomeActivityNew", "near stores failed: " + error);
    }
}
