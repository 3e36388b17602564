/*
 * Binder that ButterKnife.bind uses to fill HotBrandView's title and grid fields from the inflated
 * layout by resource id; unbind clears them again. findRequiredView fails the binding if either
 * view is absent, so both ids must exist in the layout.
 */
package com.lordera.qichechaoren.widget.composite;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HotBrandView$$ViewBinder<T extends HotBrandView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756901, "field 'mTvHotBrandTitle'");
    target.mTvHotBrandTitle = finder.castView(view, 2131756901, "field 'mTvHotBrandTitle'");
    view = finder.findRequiredView(source, 2131756902, "field 'mGvHotBrandList'");
    target.mGvHotBrandList = finder.castView(view, 2131756902, "field 'mGvHotBrandList'");
  }

  @Override public void unbind(T target) {
    target.mTvHotBrandTitle = null;
    target.mGvHotBrandList = null;
  }
}
