package com.lordera.qichechaoren.maintenance.spec.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.maintenance.entity.CarSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the car spec request. Each instance owns one HttpRequestProxy tagged with the caller's log
 * tag. queryCarSpecs builds the parameter map and passes a Gson TypeToken, so the response is
 * parsed as TwlResponse<List<CarSpec>> before it reaches the callback.
 */
public class CarSpecApi {

    private final HttpRequestProxy requestProxy;

    public CarSpecApi(String logTag) {
        requestProxy = new HttpRequestProxy(logTag);
    }

    /**
     * The activity passes the car's category id as carId.
     */
    public void queryCarSpecs(long carId, String carEngineModel, TwlCallback<List<CarSpec>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("carId", carId);
        params.put("carEngineModel", carEngineModel);
        // The anonymous TypeToken subclass keeps the full generic type at runtime; a plain class
        // literal would lose List<CarSpec> to erasure.
        requestProxy.request(2, ApiUrls.CAR_SPEC, params, new TypeToken<TwlResponse<List<CarSpec>>>() {
        }.getType(), callback);
    }
}
