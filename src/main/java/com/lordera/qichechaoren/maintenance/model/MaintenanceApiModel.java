package com.lordera.qichechaoren.maintenance.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.maintenance.MaintenanceDataSource;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;

import java.util.Map;

/** The maintenance endpoints for other goods and for one item. */
public class MaintenanceApiModel implements MaintenanceDataSource {
    private final HttpRequestProxy proxy;

    public MaintenanceApiModel(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    @Override
    public void loadOtherGoods(Map<String, Object> params, TwlCallback<MaintenanceOtherGoods> callback) {
        proxy.request(2, ApiUrls.MAINTENANCE_OTHER_GOODS, params, new TypeToken<TwlResponse<MaintenanceOtherGoods>>() {
        }.getType(), callback);
    }

    @Override
    public void loadReplaceGoods(Map<String, Object> params, TwlCallback<Maintenance> callback) {
        proxy.request(2, ApiUrls.MAINTENANCE_ITEM, params, new TypeToken<TwlResponse<Maintenance>>() {
        }.getType(), callback);
    }
}
