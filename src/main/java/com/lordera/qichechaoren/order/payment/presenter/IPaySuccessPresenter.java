/*
 * Presenter contract for the payment success screen: sharing, a super card, order evaluation, and
 * navigation to order detail or home.
 */
package com.lordera.qichechaoren.order.payment.presenter;

public interface IPaySuccessPresenter  {

    void init();

    boolean isShowEvaluate();

    void beginShowShareDialog();

    void beginReceiveSuperCard();

    void beginCardDetail();

    void beginEvaluateOrder();

    void beginGotoOrderDetail();

    void beginGotoHome();

    void exit();

    void beginShowSuperCardDialog();
}
