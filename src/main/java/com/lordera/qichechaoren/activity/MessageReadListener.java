package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.lordera.qichechaoren.response.BaseResponse;
import com.lordera.qichechaoren.utils.LogUtils;

/** The pushed message was marked read. */
class MessageReadListener implements Response.Listener<BaseResponse<Object>> {
    MessageReadListener(HomeActivityNew activity) {
    }

    @Override
    public void onResponse(BaseResponse<Object> response) {
        LogUtils.log("HomeActivityNew", "message read: " + (response != null && response.isSuccess()));
    }
}
