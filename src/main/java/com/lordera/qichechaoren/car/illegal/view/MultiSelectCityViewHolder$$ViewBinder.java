/*
 * Binds the two required row views of a MultiSelectCityViewHolder by numeric id into its fields
 * and clears both on unbind.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MultiSelectCityViewHolder$$ViewBinder<T extends MultiSelectCityViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755279, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, 2131755279, "field 'mTvCity'");
    view = finder.findRequiredView(source, 2131756915, "field 'mBtnChecked'");
    target.mBtnChecked = finder.castView(view, 2131756915, "field 'mBtnChecked'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the row's references to its views.
    target.mTvCity = null;
    target.mBtnChecked = null;
  }
}
