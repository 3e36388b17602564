package com.lordera.qichechaoren.order.payment.presenter;

/**
 * Presenter of the pay success page (PaySuccessActivity).
 */
public interface PaySuccessPresenter {
    void init();

    void onDestroy();

    boolean isNeedEvaluate();

    void openEvaluation();

    void openOrderDetail();

    void openVipCardReceive();

    void openMemberPage();

    void goHome();

    void showRedBag();

    void showSuperCardProfile();
}
