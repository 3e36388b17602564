/*
 * Carries out the order operations over one HttpRequestProxy built from the caller's tag. Most
 * methods serialize their whole request object to JSON under a single body key; the rest build
 * flat maps, and the price and wheel queries leave out unset filters. Each call names its expected
 * reply with a Gson TypeToken and hands the callback to the proxy. The exception is placeOrder,
 * which supplies its own JsonCallback that forwards both results and failures.
 */
package com.lordera.qichechaoren.order.api.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.coupon.modle.CouponListResponse;
import com.lordera.qichechaoren.framework.base.net.ResultListener;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CalculateResult;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.WheelService;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.order.api.OrderApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApiImpl implements OrderApi {
    private HttpRequestProxy httpProxy;

    public OrderApiImpl(String tag){
        httpProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void calculateOrder(OrderParams params, final TwlCallback<CalculateResult> callback) {
        Map<String, Object> p = new HashMap<>();
        // The whole params object becomes one JSON string under the single key body, rather than
        // one map entry per field.
        p.put("body", JsonUtils.toJson(params));
        httpProxy.request(2, ApiUrls.CALCULATE_ORDER, p, new TypeToken<TwlResponse<CalculateResult>>() {
        }.getType(), callback);
    }

    @Override
    public void placeOrder(OrderParams params, final TwlCallback<OrderResult> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("body", JsonUtils.toJson(params));
        // Uses an inline JsonCallback instead of a TypeToken, so this class decides how results
        // reach the caller; a null callback makes both paths do nothing.
        httpProxy.request(2, ApiUrls.PLACE_ORDER, p, new JsonCallback<TwlResponse<OrderResult>>() {

            @Override
            public void onFailure(Exception e) {
                ResultListener cb = callback;
                if (cb == null) {
                    return;
                }
                // Only the exception's toString text reaches the caller, so its type and stack
                // trace go no further than this point.
                cb.onFailed(e.toString());
            }

            @Override
            public void onResponse(TwlResponse<OrderResult> data) throws IOException {
                ResultListener cb = callback;
                if (cb == null) {
                    return;
                }
                // The whole TwlResponse wrapper is passed to onSuccess, not just the OrderResult
                // inside it.
                cb.onSuccess(data);
            }
        });
    }

    @Override
    public void createOrderNo(OrderSubmitNewRequest request, final TwlCallback<String> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("body", JsonUtils.toJson(request));
        // The reply is typed as TwlResponse<String>, so the created value arrives as a plain
        // string.
        httpProxy.request(2, ApiUrls.CREATE_ORDER_NO, p, new TypeToken<TwlResponse<String>>(){}.getType(), callback);
    }

    @Override
    public void submitNewOrder(OrderSubmitNewRequest params, final TwlCallback<CouponListResponse.CouponListInfo> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("body", JsonUtils.toJson(params));
        httpProxy.request(2, ApiUrls.SUBMIT_ORDER, p, new TypeToken<TwlResponse<CouponListResponse.CouponListInfo>>() {
        }.getType(), callback);

    }

    @Override
    public void sureServiceOrder(OrderServiceSureRequestParam params, final TwlCallback<CouponListResponse.CouponListInfo> callback) {
        Map<String, Object> p = new HashMap<>();
        // Uses the same body-as-JSON form as submitNewOrder and expects the same coupon list info
        // reply.
        p.put("body", JsonUtils.toJson(params));
        httpProxy.request(2, ApiUrls.SUBMIT_ORDER, p, new TypeToken<TwlResponse<CouponListResponse.CouponListInfo>>() {
        }.getType(), callback);
    }

    @Override
    public void queryServicePrices(UserCar car, long storeId, long promotionId, String categoryCodes,
                                   String serviceSkuIds, String dictId, long carType, long userCouponId, final TwlCallback<List<StoreServerPriceResponseInfo>> callback) {
        // Keys with unset values are left out: a zero promotionId or userCouponId, a null or empty
        // serviceSkuIds, or a car that is null or below level 5 adds no entry. storeId,
        // categoryCodes, dictId and carType are always sent, even when null.
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("storeId", storeId);
        if(promotionId != 0l){
            // The single promotionId is sent under the plural key promotionIds.
            p.put("promotionIds", promotionId);
        }
        p.put("categoryCodes", categoryCodes);
        if (!TextUtils.isEmpty(serviceSkuIds)) {
            p.put("serviceSkuIds", serviceSkuIds);
        }
        // Example: a car at level 5 with category id 88 adds level5CarCategoryId 88, while a level
        // 4 car or no car sends no category at all.
        if (car != null && car.getCarLevel() >= 5) {
            p.put("level5CarCategoryId", car.getCarCategoryId());
        }
        if (userCouponId != 0l) {
            p.put("userCouponId", userCouponId);
        }
        p.put("dictId", dictId);
        p.put("carType", carType);
        httpProxy.request(2, ApiUrls.SERVICE_PRICE, p,new TypeToken<TwlResponse<List<StoreServerPriceResponseInfo>>>(){}.getType(), callback);
    }

    @Override
    public void queryFreeDetection(String storeId, final TwlCallback<FreeDetectionServiceInfo> callback) {
        Map<String, Object> p = new HashMap<String, Object>();
        // storeId is a String here but a long in queryServicePrices; it goes into the map as
        // given.
        p.put("storeId", storeId);
        httpProxy.request(2, ApiUrls.FREE_DETECTION,p, new TypeToken<TwlResponse<FreeDetectionServiceInfo>>(){}.getType(),callback);
    }

    @Override
    public void queryWheelService(String storeId, String userCarConfigId, final TwlCallback<WheelService> callback) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("storeId", storeId);
        // "0" means no car model was selected
        if (!"0".equals(userCarConfigId)) {
            p.put("level5CarCategoryId", userCarConfigId);
        }
        httpProxy.request(2, ApiUrls.WHEEL_SERVICE, p, new TypeToken<TwlResponse<WheelService>>(){}.getType(),callback);
    }

    /**
     * Confirms receipt of the order (the order module's confirmReceipt); the result arrives as a
     * plain response.
     */
    public void confirmReceipt(long orderId, final TwlCallback<Object> callback) {
        // This method is not declared in OrderApi, so it can only be reached through a reference
        // of type OrderApiImpl.
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("orderId", orderId);
        httpProxy.request(2, ApiUrls.CONFIRM_RECEIPT, p, new TypeToken<TwlResponse<Object>>(){}.getType(), callback);
    }
}
