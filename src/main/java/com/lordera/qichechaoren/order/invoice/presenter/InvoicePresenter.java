/*
 * Declares what an invoice application form can ask of its presenter, from setup through
 * submission.
 */
package com.lordera.qichechaoren.order.invoice.presenter;

public interface InvoicePresenter {
    void init();

    void selectAddress();

    void submit();

    void unregisterEvents();

    void setReceiptType(int receiptType);

    void setTaxpayerType(int taxpayerType);
}
