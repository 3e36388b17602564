/*
 * Carries one order object as the payload of an order result event, set at construction.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class OrderResultEvent {
    public OrderRo order;

    public OrderResultEvent(OrderRo order) {
        this.order = order;
    }
}
