/*
 * Carries one order object as an event payload, set when the event is constructed.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

public class OrderEvent {
    public OrderRo order;

    public OrderEvent(OrderRo order) {
        this.order = order;
    }
}
