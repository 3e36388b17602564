/*
 * Fetches spec data for a car category by sending the id under the key carCategoryId through an
 * HttpRequestProxy created from the tag. The request uses code 2, and a TypeToken makes the proxy
 * parse the reply as TwlResponse<SpecWrapper> before it reaches the caller's callback unchanged.
 */
package com.lordera.qichechaoren.framework.car.catalog;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class SpecApiImpl implements SpecApi {
    private HttpRequestProxy proxy;

    public SpecApiImpl(String tag) {
        this.proxy = new HttpRequestProxy(tag);
    }

    @Override
    public void getSpecs(long id, TwlCallback<SpecWrapper> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("carCategoryId", id);
        proxy.request(2, ApiUrls.CAR_SPECS, map,
                new TypeToken<TwlResponse<SpecWrapper>>() {
                }.getType(), callback);
    }
}
