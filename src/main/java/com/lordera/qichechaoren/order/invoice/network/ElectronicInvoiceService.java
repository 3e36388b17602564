/*
 * Declares an asynchronous lookup of an order's electronic invoices, with the result list or an
 * error delivered through a callback.
 */
package com.lordera.qichechaoren.order.invoice.network;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;

import java.util.List;

public interface ElectronicInvoiceService {
    void queryElectronicInvoices(String orderNo, TwlCallback<List<ElectronicInvoice>> callback);
}
