/*
 * Looks up the ten child views of a CarView by resource id and stores them in its fields; unbind
 * sets every one of them back to null.
 */
package com.lordera.qichechaoren.search.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CarView$$ViewBinder<T extends CarView> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the item_search_car layout must contain all ten ids or binding
   * throws. The order of the lookups does not matter, because each one reads the same source and
   * fills a different field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756879, "field 'mCarTypeTip'");
    target.mCarTypeTip = finder.castView(view, 2131756879, "field 'mCarTypeTip'");
    view = finder.findRequiredView(source, 2131756880, "field 'mCarType'");
    target.mCarType = finder.castView(view, 2131756880, "field 'mCarType'");
    // The center line is kept as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, 2131756878, "field 'mCenterLine'");
    target.mCenterLine = view;
    view = finder.findRequiredView(source, 2131756882, "field 'mTireSpecTip'");
    target.mTireSpecTip = finder.castView(view, 2131756882, "field 'mTireSpecTip'");
    view = finder.findRequiredView(source, 2131756883, "field 'mTireSpec'");
    target.mTireSpec = finder.castView(view, 2131756883, "field 'mTireSpec'");
    view = finder.findRequiredView(source, 2131756876, "field 'mCarLayout'");
    target.mCarLayout = finder.castView(view, 2131756876, "field 'mCarLayout'");
    view = finder.findRequiredView(source, 2131755595, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, 2131755595, "field 'mEmpty'");
    view = finder.findRequiredView(source, 2131756877, "field 'mCarTypeLayout'");
    target.mCarTypeLayout = finder.castView(view, 2131756877, "field 'mCarTypeLayout'");
    view = finder.findRequiredView(source, 2131756881, "field 'mTireSpecLayout'");
    target.mTireSpecLayout = finder.castView(view, 2131756881, "field 'mTireSpecLayout'");
    view = finder.findRequiredView(source, 2131756884, "field 'mTireSpecEmpty'");
    target.mTireSpecEmpty = finder.castView(view, 2131756884, "field 'mTireSpecEmpty'");
  }

  /**
   * Clearing the fields lets the views be released once the CarView is unbound; the fields stay
   * null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mCarTypeTip = null;
    target.mCarType = null;
    target.mCenterLine = null;
    target.mTireSpecTip = null;
    target.mTireSpec = null;
    target.mCarLayout = null;
    target.mEmpty = null;
    target.mCarTypeLayout = null;
    target.mTireSpecLayout = null;
    target.mTireSpecEmpty = null;
  }
}
