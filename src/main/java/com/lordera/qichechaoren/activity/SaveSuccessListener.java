package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.lordera.qichechaoren.util.LogUtil;

import java.util.HashMap;

/** City page: the server stored the chosen city. */
class SaveSuccessListener implements Response.Listener<HashMap<String, String>> {
    SaveSuccessListener(CityCategoryActivity activity) {
    }

    @Override
    public void onResponse(HashMap<String, String> answer) {
        LogUtil.error("saveCity-->", String.valueOf(answer));
    }
}
