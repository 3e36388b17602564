/*
 * Binds the single required flow layout of a SelectedCityViewHolder by numeric id into mSelectCity
 * and clears it on unbind.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SelectedCityViewHolder$$ViewBinder<T extends SelectedCityViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756933, "field 'mSelectCity'");
    target.mSelectCity = finder.castView(view, 2131756933, "field 'mSelectCity'");
  }

  @Override
  public void unbind(T target) {
    target.mSelectCity = null;
  }
}
