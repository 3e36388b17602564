package com.lordera.qichechaoren.order.common.view;

/**
 * What an after-sale row does for its operation buttons: cancel the application or confirm that
 * the exchanged goods arrived.
 */
public interface AfterSaleOperationView {
    void cancelApply(long afterSaleId);

    void confirmReceipt(long afterSaleId);
}
