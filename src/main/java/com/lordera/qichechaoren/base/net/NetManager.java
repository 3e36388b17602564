package com.lordera.qichechaoren.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.Bottom;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.LogUtils;

/** The old home's start-up data: when the tabs' contents last changed (requests tagged with the page). */
public class NetManager {
    private final String tag;

    public NetManager(String tag) {
        this.tag = tag;
    }

    public void requestData(final DataCallback<Bottom> callback) {
        GsonRequest<JsonObject> request = new GsonRequest<>(ApiUrls.HOME_BOTTOM_OLD, new TypeToken<JsonObject>() {
        }.getType(), new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject answer) {
                if (answer != null && answer.has("info") && answer.get("info").isJsonObject()) {
                    callback.onData(new Gson().fromJson(answer.get("info"), Bottom.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.error(tag, "home data failed: " + error);
            }
        });
        request.setTag(tag);
        QicheChaorenApplication.appService.add(request);
    }

    public interface DataCallback<T> {
        void onData(T data);
    }
}
