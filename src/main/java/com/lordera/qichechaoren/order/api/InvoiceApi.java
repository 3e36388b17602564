/*
 * Asynchronous invoice operations: list areas under a parent id, save invoice details, fetch a
 * user's past invoice, apply for an invoice on an order, and get the invoice amount for an order.
 * Each answers through a TwlCallback instead of returning a value.
 */
package com.lordera.qichechaoren.order.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.HistoryInvoice;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.order.invoice.entity.InvoiceAmount;

import java.util.List;

public interface InvoiceApi {
    void listAreas(long parentId, TwlCallback<List<AreaBean_V2>> callback);
    void saveInvoice(Invoice invoice, TwlCallback<Long> callback);
    void getHistoryInvoice(String userId, TwlCallback<HistoryInvoice> callback);
    void applyInvoice(String invoiceUserId, Invoice invoice, String orderNo, TwlCallback<Boolean> callback);
    void getInvoiceAmount(String userId, String orderNo, TwlCallback<InvoiceAmount> callback);
}
