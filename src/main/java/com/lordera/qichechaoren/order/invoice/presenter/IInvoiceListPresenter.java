/*
 * Presenter contract for the invoice list: lifecycle hooks, plus download, share and copy actions
 * on a PDF location.
 */
package com.lordera.qichechaoren.order.invoice.presenter;

public interface IInvoiceListPresenter {

    void init();

    void exit();

    void download(String pdfLocation);

    void share(String pdfLocation);

    void copy(String pdfLocation);
}
