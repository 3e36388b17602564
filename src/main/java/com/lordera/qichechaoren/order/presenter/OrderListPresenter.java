/*
 * Declares the lifecycle, paged loading and detail-opening calls of an order list screen.
 */
package com.lordera.qichechaoren.order.presenter;

public interface OrderListPresenter {
    void init();
    void onDestroy();
    void loadData(boolean isRefresh);
    void openOrderDetail(String orderNo);
}
