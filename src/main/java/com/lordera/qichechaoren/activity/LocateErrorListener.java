package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** City page: no city for the position. */
class LocateErrorListener implements Response.ErrorListener {
    private final CityCategoryActivity activity;

    LocateErrorListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.currentCityText.setText("定位失败");
    }
}
