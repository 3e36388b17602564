/*
 * Wires CarSelectActivity's list view, empty-state text and empty-state layout from the source by
 * resource id, casting each to its field's type. bind throws when any of the three views is
 * missing, and unbind nulls the same fields.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;

import butterknife.ButterKnife;

public class CarSelectActivity$$ViewBinder<T extends com.lordera.qichechaoren.car.center.CarSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755440, "field 'mLvCarSelectedList'");
    target.mLvCarSelectedList = finder.castView(view, 2131755440, "field 'mLvCarSelectedList'");
    view = finder.findRequiredView(source, 2131755292, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, 2131755292, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, 2131755291, "field 'mLlEmpty'");
    target.mLlEmpty = finder.castView(view, 2131755291, "field 'mLlEmpty'");
  }

  @Override public void unbind(T target) {
    target.mLvCarSelectedList = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
  }
}
