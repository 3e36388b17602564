package com.lordera.qichechaoren.ordersure.presenter;

import android.app.Activity;
import android.content.Context;

import com.lordera.qichechaoren.ordersure.OrderSureData;

import java.util.Map;

/**
 * The requests of the older order confirm pages. The goods page's answers come back as
 * OrderSureEvent on the EventBus.
 */
public interface OrderSurePresenter {
    /** The goods and choices the page was opened with (its intent's extras). */
    OrderSureData loadOrderData(Activity activity);

    void queryCoupons(Context context, Map<String, String> params);

    void queryServerPrice(Context context, Map<String, String> params);

    void queryTotalPrice(Context context, Map<String, String> params);

    void createOrder(Context context, Map<String, String> params);
}
