/*
 * Presenter contract for the group-purchase success screen; init receives the screen's launching
 * Intent.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import android.content.Intent;

public interface IPayGroupSuccessPresenter {

    void init(Intent intent);

    void getPromotionGoodsList(String groupId, String goodsId);

    void exit();

    void shareOrView();
}
