package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The home data failed: the home tab shows its placeholder (a null answer). */
class HomeDataErrorListener implements Response.ErrorListener {
    private final HomeActivityNew activity;

    HomeDataErrorListener(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.homeFragment.handler.obtainMessage(1, null).sendToTarget();
    }
}
