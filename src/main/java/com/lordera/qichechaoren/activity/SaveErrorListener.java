package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.util.LogUtil;

/** City page: storing the chosen city failed; the city stays chosen on this phone. */
class SaveErrorListener implements Response.ErrorListener {
    SaveErrorListener(CityCategoryActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.error("saveCity-->", String.valueOf(error.getMessage()));
    }
}
