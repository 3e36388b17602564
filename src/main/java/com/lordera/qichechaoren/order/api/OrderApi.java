/*
 * Asynchronous order operations for calculating, placing and submitting orders, and for querying
 * store service prices, free detection and wheel service. Each reports its typed result through a
 * TwlCallback instead of returning it.
 */
package com.lordera.qichechaoren.order.api;

import com.lordera.qichechaoren.framework.base.coupon.modle.CouponListResponse;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CalculateResult;
import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.WheelService;

import java.util.List;

public interface OrderApi {
    void calculateOrder(OrderParams params, TwlCallback<CalculateResult> callback);
    void placeOrder(OrderParams params, TwlCallback<OrderResult> callback);
    /**
     * createOrderNo and submitNewOrder take the same OrderSubmitNewRequest type, but the first
     * answers with a plain String and the second with coupon list info.
     */
    void createOrderNo(OrderSubmitNewRequest request, TwlCallback<String> callback);
    void submitNewOrder(OrderSubmitNewRequest params, TwlCallback<CouponListResponse.CouponListInfo> callback);
    void sureServiceOrder(OrderServiceSureRequestParam params, TwlCallback<CouponListResponse.CouponListInfo> callback);
    /**
     * Several filters are optional: in OrderApiImpl, a zero promotionId or userCouponId, an empty
     * serviceSkuIds, or a car that is null or below level 5 keeps that filter out of the request.
     */
    void queryServicePrices(UserCar car, long storeId, long promotionId, String categoryCodes,
                            String serviceSkuIds, String dictId, long carType, long userCouponId, TwlCallback<List<StoreServerPriceResponseInfo>> callback);
    void queryFreeDetection(String storeId, TwlCallback<FreeDetectionServiceInfo> callback);
    void queryWheelService(String storeId, String userCarConfigId, TwlCallback<WheelService> callback);
}
