/*
 * Binds the three sort option TextViews of a GoodsSortView to their layout views by id, and nulls
 * them on unbind.
 */
package com.lordera.qichechaoren.search.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsSortView$$ViewBinder<T extends GoodsSortView> implements ViewBinder<T> {
  /**
   * All three lookups are required, so the sort layout must contain each of these ids or binding
   * throws.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756896, "field 'mMultiple'");
    target.mMultiple = finder.castView(view, 2131756896, "field 'mMultiple'");
    view = finder.findRequiredView(source, 2131756897, "field 'mSaleAmountFirst'");
    target.mSaleAmountFirst = finder.castView(view, 2131756897, "field 'mSaleAmountFirst'");
    view = finder.findRequiredView(source, 2131756898, "field 'mGoodEvaluateFirst'");
    target.mGoodEvaluateFirst = finder.castView(view, 2131756898, "field 'mGoodEvaluateFirst'");
  }

  @Override public void unbind(T target) {
    target.mMultiple = null;
    target.mSaleAmountFirst = null;
    target.mGoodEvaluateFirst = null;
  }
}
