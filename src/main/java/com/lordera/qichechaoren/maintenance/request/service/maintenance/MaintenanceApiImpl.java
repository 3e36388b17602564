/*
 * Implements MaintenanceApi on one HttpRequestProxy built with the caller's tag. Each method
 * copies its inputs into a parameter map, picks an ApiUrls endpoint and passes a TypeToken naming
 * the expected TwlResponse payload, so the callback receives typed data.
 */
package com.lordera.qichechaoren.maintenance.request.service.maintenance;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.NextMaintenance;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceApiImpl implements MaintenanceApi {
    private final HttpRequestProxy requestProxy;

    public MaintenanceApiImpl(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void fetchNextMaintenance(UserCar userCar, final TwlCallback<NextMaintenance> callback) {
        Map<String,Object> map = new HashMap<>();
        // The carId key carries the car category id, while userCarId carries the user car's own
        // id; fixed sourceApp and plat values are sent with this call.
        map.put("carId",userCar.getCarCategoryId());
        map.put("userCarId",userCar.getId());
        map.put("sourceApp","CAPP");
        map.put("plat","CUSTOMER");
        requestProxy.request(1, ApiUrls.NEXT_MAINTENANCE,map,
                new TypeToken<TwlResponse<NextMaintenance>>(){}.getType(),callback);
    }

    @Override
    public void fetchRecords(long userCarId, TwlCallback<List<MaintenanceRecord>> callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("userCarId",userCarId);
        requestProxy.request(2, ApiUrls.MAINTENANCE_RECORDS,map,
                new TypeToken<TwlResponse<List<MaintenanceRecord>>>(){}.getType(),callback);
    }

    @Override
    public void fetchItems(long category, TwlCallback<List<MaintenanceItem>> callback) {
        // Uses the proxy overload that takes only a url and a type, so this call sends no
        // parameter map.
        requestProxy.request(ApiUrls.MAINTENANCE_ITEMS,
                new TypeToken<TwlResponse<List<MaintenanceItem>>>(){}.getType(),callback);
    }

    @Override
    public void submitRecord(MaintenanceRecord record, TwlCallback<Integer> callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd",record.getCmd());
        map.put("carTradeId",record.getCarTradeId());
        map.put("userCarId",record.getUserCarId());
        map.put("mileage",record.getMileage());

        map.put("tradeTime",record.getTradeTime());
        map.put("realCost",record.getRealCost());
        // extROs is serialized to a JSON string by JsonUtils and sent as one value, while the
        // other fields go into the map as their getters return them.
        map.put("extROs", JsonUtils.toJson(record.getExtROs()));
        map.put("remark",record.getRemark());

        requestProxy.request(2, ApiUrls.SUBMIT_MAINTENANCE_RECORD,map,
                new TypeToken<TwlResponse<Integer>>(){}.getType(),callback);
    }
}
