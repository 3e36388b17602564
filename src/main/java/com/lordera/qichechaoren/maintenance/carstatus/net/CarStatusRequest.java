/*
 * Requests a car status report. requestCarStatus sends the report id as the orderNo parameter to
 * the CAR_STATUS endpoint through an HttpRequestProxy built on the given URL root. The reply is
 * parsed as TwlResponse<CarStatus> and passed to the caller's callback.
 */
package com.lordera.qichechaoren.maintenance.carstatus.net;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.maintenance.entity.CarStatus;

import java.util.HashMap;
import java.util.Map;

public class CarStatusRequest {
    private final HttpRequestProxy proxy;

    public CarStatusRequest(String urlRoot) {
        proxy = new HttpRequestProxy(urlRoot);
    }

    public void requestCarStatus(String reportId, TwlCallback<CarStatus> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderNo", reportId);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the parser
        // can build the nested CarStatus.
        proxy.request(2, ApiUrls.CAR_STATUS,
                params, new TypeToken<TwlResponse<CarStatus>>(){}.getType(),
                callback);
    }
}
