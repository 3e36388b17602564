/*
 * Binds the coupon picker's four views from its inflated content by resource id. Each is looked up
 * as required, so a missing id fails with the quoted field name; the view is then cast and stored
 * in the matching field. unbind resets the same four fields to null.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.view.View;

public class CouponPickerPopwindow$$ViewBinder<T extends com.lordera.qichechaoren.ordersure.view.CouponPickerPopwindow> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756945, "field 'tvAvailableCoupons'");
    target.tvAvailableCoupons = finder.castView(view, 2131756945, "field 'tvAvailableCoupons'");
    view = finder.findRequiredView(source, 2131756947, "field 'tvNoUseCoupons'");
    target.tvNoUseCoupons = finder.castView(view, 2131756947, "field 'tvNoUseCoupons'");
    view = finder.findRequiredView(source, 2131756351, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, 2131756351, "field 'btnCancel'");
    view = finder.findRequiredView(source, 2131756946, "field 'mListView'");
    target.mListView = finder.castView(view, 2131756946, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.tvAvailableCoupons = null;
    target.tvNoUseCoupons = null;
    target.btnCancel = null;
    target.mListView = null;
  }
}
