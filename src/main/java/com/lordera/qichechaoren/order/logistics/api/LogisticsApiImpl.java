/*
 * Sends both logistics queries through one HttpRequestProxy bound to the base URL given at
 * construction. Each call builds a parameter map keyed by the server's field names and captures
 * the generic response type with a Gson TypeToken. It then hands the map, the type and the
 * callback to the proxy.
 */
package com.lordera.qichechaoren.order.logistics.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.Logistics;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageWrapper;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LogisticsApiImpl implements LogisticsApi {

    private HttpRequestProxy requestProxy;

    public LogisticsApiImpl(String baseUrl) {
        requestProxy = new HttpRequestProxy(baseUrl);
    }

    @Override
    public void queryLogistics(long orderId, String cpCode, String expressNbr, TwlCallback<Logistics> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // A null company or number is left out of the map, not sent, so the request may carry only
        // orderId.
        if (cpCode!= null) {
            params.put("logisticsCompany", cpCode);
        }
        if (expressNbr != null) {
            params.put("logisticsNo", expressNbr);
        }
        // The anonymous TypeToken subclass keeps the generic TwlResponse<Logistics> type, which a
        // plain class literal would erase.
        Type type = new TypeToken<TwlResponse<Logistics>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.QUERY_LOGISTICS, params, type, callback);
    }

    @Override
    public void queryOrderPackages(long orderId, TwlCallback<OrderPackageWrapper> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Type type = new TypeToken<TwlResponse<OrderPackageWrapper>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.QUERY_ORDER_PACKAGES, params, type, callback);
    }
}
