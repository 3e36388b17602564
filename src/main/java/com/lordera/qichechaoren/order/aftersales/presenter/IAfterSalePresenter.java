/*
 * Presenter actions to cancel an after-sale application or confirm goods received.
 */
package com.lordera.qichechaoren.order.aftersales.presenter;

public interface IAfterSalePresenter {
    void cancelApplyAfterSale(long aftersaleId);
    void sureToGetGood(long aftersaleId);
}
