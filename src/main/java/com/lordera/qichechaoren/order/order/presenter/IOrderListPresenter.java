/*
 * Presenter contract for the order list: lifecycle, loading with optional progress, opening an
 * order's detail.
 */
package com.lordera.qichechaoren.order.order.presenter;

public interface IOrderListPresenter {
    void init();

    void exit();

    void beginGetOrderList(boolean needProgress);

    void beginGotoOrderDetail(String orderNo);
}
