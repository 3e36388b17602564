/*
 * Fetches car catalog data, either the child nodes under a catalog node or the attributes of a
 * model, through an HttpRequestProxy created from the tag. Each call builds a new parameter map
 * and passes the request code 2, the matching ApiUrls address and a Gson TypeToken that tells the
 * proxy to parse the reply as TwlResponse wrapping the expected payload. The caller's callback
 * goes to the proxy unchanged, and this class never looks at the result.
 */
package com.lordera.qichechaoren.framework.car.catalog;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttrList;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarCatalogImpl implements CarCatalogApi {
    private final HttpRequestProxy proxy;

    public CarCatalogImpl(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    @Override
    public void getChildCars(long parentId, TwlCallback<List<Car5IdInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        // The anonymous TypeToken subclass keeps the full generic type
        // TwlResponse<List<Car5IdInfo>> at runtime, which a plain class literal would lose to
        // erasure.
        proxy.request(2, ApiUrls.CAR_CHILDREN, params, new TypeToken<TwlResponse<List<Car5IdInfo>>>() {
        }.getType(), callback);
    }

    @Override
    public void getCarAttrs(long saleId, long type, TwlCallback<CarAttrList> callback) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are sent as separate keys, saleId and type, beside each other in the same map.
        params.put("saleId", saleId);
        params.put("type", type);
        proxy.request(2, ApiUrls.CAR_ATTRS, params, new TypeToken<TwlResponse<CarAttrList>>() {
        }.getType(), callback);
    }

}
