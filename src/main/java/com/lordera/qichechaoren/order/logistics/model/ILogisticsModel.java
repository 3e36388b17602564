/*
 * Model contract for logistics. It fetches tracking detail for a carrier with an optional code or
 * number, and fetches the package info of an order, each result returned through a Callback.
 */
package com.lordera.qichechaoren.order.logistics.model;

import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.Logistics;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageWrapper;

public interface ILogisticsModel {
    /**
     * Code and number may each be null, while the company id is a primitive long and so is always
     * supplied.
     */
    void getLogisticsDetail( long logisticsCompanyId, @Nullable  String code , @Nullable String number, Callback<Logistics> callback);
    void getOrderPackageInfo(long orderId, Callback<OrderPackageWrapper> callback);
}
