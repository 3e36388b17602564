/*
 * Carries an order number and the invoice just applied for; InvoicePresenterImpl posts it on the
 * EventBus after the server accepts the application.
 */
package com.lordera.qichechaoren.order.invoice.event;

import com.lordera.qichechaoren.framework.entity.Invoice;

public class InvoiceSelectedEvent {

    public Invoice invoice;
    private String orderNo;

    public InvoiceSelectedEvent(String orderNo, Invoice invoice) {
        this.invoice = invoice;
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
