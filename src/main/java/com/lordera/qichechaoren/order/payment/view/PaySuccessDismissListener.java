/*
 * Dialog dismiss listener whose onDismiss callback is empty, so a dismissal through it triggers no
 * follow-up action.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.content.DialogInterface;

public class PaySuccessDismissListener implements DialogInterface.OnDismissListener
{
  public void dismiss() {
    throw null;
  }

  @Override
  public void onDismiss (DialogInterface dialog) {
  }
}
