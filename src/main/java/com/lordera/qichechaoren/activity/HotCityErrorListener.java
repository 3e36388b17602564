package com.lordera.qichechaoren.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** City page: without hot cities their section hides. */
class HotCityErrorListener implements Response.ErrorListener {
    private final CityCategoryActivity activity;

    HotCityErrorListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hotCityStub.setVisibility(View.GONE);
    }
}
