/*
 * Navigation actions a payment screen offers its presenter: open a web page or an Intent, close
 * the page, or refresh it.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import android.content.Intent;

public interface PaymentNavigator {
    void openWebPage(String url, String logParamStr);
    void openPage(Intent intent);
    void finishPage();
    void refreshPage();
}
