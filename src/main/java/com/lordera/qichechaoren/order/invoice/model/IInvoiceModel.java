/*
 * Model contract that loads the electronic invoices for a given PDF URL and delivers the resulting
 * list through a Callback.
 */
package com.lordera.qichechaoren.order.invoice.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.order.invoice.entity.ElectronicInvoice;

import java.util.List;

public interface IInvoiceModel {
    void getInvoiceList(String pdfUrl, Callback<List<ElectronicInvoice>> callback);
}
