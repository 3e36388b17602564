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

    void openOrderList();

    void openMemberPage();

    void goHome();

    void refreshPayResult();

    void reloadView();
}
