/*
 * Assigns FindTireTabActivity's tab strip, banner and pager by resource id. findRequiredView
 * throws when one is missing, and unbind nulls all three.
 */
package com.lordera.qichechaoren.car.tire;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FindTireTabActivity$$ViewBinder<T extends FindTireTabActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755579, "field 'mTabs'");
    target.mTabs = finder.castView(view, 2131755579, "field 'mTabs'");
    view = finder.findRequiredView(source, 2131755581, "field 'mLayoutBanner'");
    // mLayoutBanner is a plain View, so it needs no cast.
    target.mLayoutBanner = view;
    view = finder.findRequiredView(source, 2131755580, "field 'mPager'");
    target.mPager = finder.castView(view, 2131755580, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mLayoutBanner = null;
    target.mPager = null;
  }
}
