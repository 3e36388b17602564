package com.lordera.qichechaoren.utils;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;

import java.util.HashMap;
import java.util.Map;

/** The stores near a position, nearest first (the first page). */
public final class NearStoreLoader {
    private NearStoreLoader() {
    }

    public static void load(double lat, double lng, Response.Listener<StoreListResponse> listener,
                            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(lat));
        params.put("longitude", String.valueOf(lng));
        params.put("pageNo", "1");
        GsonRequest<StoreListResponse> request = new GsonRequest<>(1, ApiUrls.STORE_LIST, params,
                new TypeToken<StoreListResponse>() {
                }.getType(), listener, errorListener);
        request.setTag("NearStoreLoader");
        QicheChaorenApplication.appService.add(request);
    }
}
