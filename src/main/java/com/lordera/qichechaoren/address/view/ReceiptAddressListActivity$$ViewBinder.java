/*
 * Binds ReceiptAddressListActivity's RecyclerView and refresh layout by resource id with casts,
 * and nulls both again in unbind.
 */
package com.lordera.qichechaoren.address.view;

import android.view.View;

public class ReceiptAddressListActivity$$ViewBinder<T extends com.lordera.qichechaoren.address.view.ReceiptAddressListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755894, "field 'mRvAddressList'");
    target.mRvAddressList = finder.castView(view, 2131755894, "field 'mRvAddressList'");
    view = finder.findRequiredView(source, 2131755660, "field 'mPtr'");
    target.mPtr = finder.castView(view, 2131755660, "field 'mPtr'");
  }

  /**
   * Clears both fields; the activity reaches this through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mRvAddressList = null;
    target.mPtr = null;
  }
}
