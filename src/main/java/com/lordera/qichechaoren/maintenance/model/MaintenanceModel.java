package com.lordera.qichechaoren.maintenance.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.Map;

/** The older pages' maintenance request: the car model's maintenance for the chosen item ids (carId, upCategoryIds). */
public class MaintenanceModel {
    private final HttpRequestProxy proxy;

    public MaintenanceModel(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    public void updateUpCategory(Map<String, Object> params, TwlCallback<Object> callback) {
        proxy.request(2, ApiUrls.MAINTENANCE_LIST, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), callback);
    }
}
