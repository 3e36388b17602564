package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.utils.LogUtils;

/** Marking the pushed message read failed; it stays unread on the server. */
class MessageReadErrorListener implements Response.ErrorListener {
    MessageReadErrorListener(HomeActivityNew activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.error("HomeActivityNew", "message read failed: " + error);
    }
}
