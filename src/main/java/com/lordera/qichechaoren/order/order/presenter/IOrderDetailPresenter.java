/*
 * Presenter contract for the order detail screen: init and exit for its lifecycle, plus one begin
 * method per user action.
 */
package com.lordera.qichechaoren.order.order.presenter;

public interface IOrderDetailPresenter {

    void init();

    void exit();

    void beginGetOrderDetail();

    void beginLaunchNavigator();

    void beginContactMerchant();

    void beginLookupInvoiceList();

    void beginLookupQRCode();

    void beginLookupLogisticsInfo();

    boolean hasInvoice();

    @Deprecated
    void beginLookupTireInsurance();

    void beginShareRedBag();
}
