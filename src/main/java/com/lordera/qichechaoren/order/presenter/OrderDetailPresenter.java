package com.lordera.qichechaoren.order.presenter;

/**
 * Presenter of the order detail screen (OrderDetailActivity and its item rows).
 */
public interface OrderDetailPresenter {
    void init();

    void loadOrderInfo();

    void onDestroy();

    void onResume();

    void callMerchant();

    void navigateToStore();

    void openLogistics();

    void share();

    void showOrderInfo();

    void openTireInsurance();
}
