/*
 * Lists the actions an electronic invoice list screen can ask of its presenter.
 */
package com.lordera.qichechaoren.order.invoice.presenter;

public interface ElectronicInvoicePresenter {

    void init();

    void openUrl(String url);

    void showDescription(String description);

    void copyToClipboard(String number);

    void unregisterEvents();
}
