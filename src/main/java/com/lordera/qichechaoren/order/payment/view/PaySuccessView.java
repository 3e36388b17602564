/*
 * Methods a pay-success page exposes to its presenter, on top of the PageHost basics: normal-order
 * and super-card layouts, share info, and the red-bag, home-element and super-card profile
 * dialogs.
 */
package com.lordera.qichechaoren.order.payment.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;

public interface PaySuccessView extends PageHost {
    void showHomeElement(HomeElement element);

    void showRedBag(PaySuccessBean paySuccess);

    void showShareInfo(PaySuccessBean paySuccess);

    void showNormalOrder(PaySuccessBean paySuccess);

    void showSuperCardOrder(PaySuccessBean paySuccess);

    void showSuperCardProfile();
}
