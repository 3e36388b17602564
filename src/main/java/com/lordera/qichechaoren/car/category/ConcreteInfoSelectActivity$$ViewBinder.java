/*
 * Binds ConcreteInfoSelectActivity's six views for ButterKnife. bind looks up each required view
 * by its resource id in the given source and casts it into the matching field. unbind sets those
 * same fields back to null, so the activity no longer holds the views.
 */
package com.lordera.qichechaoren.car.category;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ConcreteInfoSelectActivity$$ViewBinder<T extends ConcreteInfoSelectActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, so every listed view must exist in
    // the inflated layout; the string names the field in that error.
    view = finder.findRequiredView(source, 2131755946, "field 'mLvChose'");
    target.mLvChose = finder.castView(view, 2131755946, "field 'mLvChose'");
    view = finder.findRequiredView(source, 2131755948, "field 'mTvConcreteHelp'");
    target.mTvConcreteHelp = finder.castView(view, 2131755948, "field 'mTvConcreteHelp'");
    view = finder.findRequiredView(source, 2131755949, "field 'mIvConcreteHelp'");
    target.mIvConcreteHelp = finder.castView(view, 2131755949, "field 'mIvConcreteHelp'");
    view = finder.findRequiredView(source, 2131755947, "field 'mLayoutConcreteHelp'");
    target.mLayoutConcreteHelp = finder.castView(view, 2131755947, "field 'mLayoutConcreteHelp'");
    view = finder.findRequiredView(source, 2131755951, "field 'mTvEngineTip'");
    target.mTvEngineTip = finder.castView(view, 2131755951, "field 'mTvEngineTip'");
    view = finder.findRequiredView(source, 2131755950, "field 'mLayoutConcreteHelp2'");
    target.mLayoutConcreteHelp2 = finder.castView(view, 2131755950, "field 'mLayoutConcreteHelp2'");
  }

  /**
   * Clears each field that bind set; calling it without bind only writes nulls.
   */
  @Override public void unbind(T target) {
    target.mLvChose = null;
    target.mTvConcreteHelp = null;
    target.mIvConcreteHelp = null;
    target.mLayoutConcreteHelp = null;
    target.mTvEngineTip = null;
    target.mLayoutConcreteHelp2 = null;
  }
}
