package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.lordera.qichechaoren.response.HomeDataResponse;

/** The home data came: the home tab draws it (its handler's message 1). */
class HomeDataListener implements Response.Listener<HomeDataResponse> {
    private final HomeActivityNew activity;

    HomeDataListener(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HomeDataResponse response) {
        activity.homeFragment.handler.obtainMessage(1, response).sendToTarget();
    }
}
