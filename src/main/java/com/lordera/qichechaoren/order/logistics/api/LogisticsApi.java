/*
 * Two logistics queries keyed by order id, one for a shipment's tracking record and one for the
 * order's packages, with results delivered through a TwlCallback.
 */
package com.lordera.qichechaoren.order.logistics.api;

import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.Logistics;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageWrapper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;

public interface LogisticsApi {
    void queryLogistics(long orderId, String cpCode, String expressNbr, TwlCallback<Logistics> callback);
    void queryOrderPackages(long orderId, TwlCallback<OrderPackageWrapper> callback);
}
