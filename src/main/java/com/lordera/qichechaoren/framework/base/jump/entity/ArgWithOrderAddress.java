/*
 * Wraps one OrderRo.Address as store information and has no logic beyond getting and setting it.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class ArgWithOrderAddress {
    private OrderRo.Address storeInfo;

    public OrderRo.Address getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(OrderRo.Address storeInfo) {
        this.storeInfo = storeInfo;
    }
}
