package com.lordera.qichechaoren.framework.base.net;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/** Texts the server keeps by key: asked for as a JSON array of keys, answered as a JSON object (text) of key to text. */
public class NetworkRequest {
    private final HttpRequestProxy proxy;

    public NetworkRequest(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    public void request(String keys, final Callback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("keys", keys);
        proxy.request(2, ApiUrls.TEXTS_BY_KEYS, params, new TypeToken<TwlResponse<String>>() {
        }.getType(), new TwlCallback<String>() {
            @Override
            public void onSuccess(TwlResponse<String> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
