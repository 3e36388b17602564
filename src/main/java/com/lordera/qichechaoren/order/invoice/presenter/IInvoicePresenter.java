/*
 * Presenter contract for the invoice request screen: lifecycle hooks, submission, address editing,
 * and switching the invoice or taxpayer type.
 */
package com.lordera.qichechaoren.order.invoice.presenter;

public interface IInvoicePresenter {

    void init();

    void exit();

    void beginCommitInvoice();

    void beginEditAddress();

    void changeInvoiceType(int type);

    void changeTaxpayerType(int taxpayerType);
}
