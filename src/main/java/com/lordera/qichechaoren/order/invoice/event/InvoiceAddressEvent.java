/*
 * Carries an invoice address chosen elsewhere to EventBus subscribers, such as
 * InvoicePresenterImpl.onEvent.
 */
package com.lordera.qichechaoren.order.invoice.event;

import com.lordera.qichechaoren.framework.entity.InvoiceAddress;

public class InvoiceAddressEvent {

    public InvoiceAddress address;

    public InvoiceAddressEvent(InvoiceAddress address) {
        this.address = address;
    }
}
