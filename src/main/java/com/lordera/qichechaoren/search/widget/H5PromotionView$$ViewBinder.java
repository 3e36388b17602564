/*
 * Binds the banner ImageView of an H5PromotionView to its layout view by id, and clears it on
 * unbind.
 */
package com.lordera.qichechaoren.search.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class H5PromotionView$$ViewBinder<T extends H5PromotionView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756899, "field 'mBanner'");
    target.mBanner = finder.castView(view, 2131756899, "field 'mBanner'");
  }

  @Override public void unbind(T target) {
    target.mBanner = null;
  }
}
