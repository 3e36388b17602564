package com.lordera.qichechaoren.ordersure.presenter;

import android.app.Activity;
import android.content.Context;

import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.framework.oldsupport.ordersure.entity.PaymentTip;
import com.lordera.qichechaoren.ordersure.OrderSureData;
import com.lordera.qichechaoren.ordersure.entity.ConfirmedOrder;
import com.lordera.qichechaoren.util.HttpClient;

import java.util.Map;

/**
 * The requests of the older order confirm pages. The goods page's answers come back as
 * OrderSureEvent on the EventBus; the service page's to the callbacks it hands in.
 */
public interface OrderSurePresenter {
    /** The goods and choices the page was opened with (its intent's extras). */
    OrderSureData loadOrderData(Activity activity);

    void queryCoupons(Context context, Map<String, String> params);

    void queryServerPrice(Context context, Map<String, String> params);

    void queryTotalPrice(Context context, Map<String, String> params);

    void createOrder(Context context, Map<String, String> params);

    /** The hint to show before a service is paid at a store (the price, the coupon, the service). */
    void checkPaymentTip(long storeId, double payPrice, long couponId, String serverId, int promotionType,
                         Integer offType, TipCallback callback);

    /** Places the service order; its answer tells whether it needs an SMS code before it is paid. */
    void confirmOrder(OrderServiceSureRequestParam param, ConfirmCallback callback);

    /** The Alipay payment of a placed order, to hand to the Alipay platform. */
    void requestAlipay(long orderId, HttpClient.Callback callback);

    /** The WeChat payment of a placed order, to hand to the WeChat platform. */
    void requestWechatPay(long orderId, HttpClient.Callback callback);

    interface TipCallback {
        void onTip(PaymentTip tip);

        void onFailed(String message);
    }

    interface ConfirmCallback {
        void onConfirmed(ConfirmedOrder order);

        void onFailed(String message);
    }
}
