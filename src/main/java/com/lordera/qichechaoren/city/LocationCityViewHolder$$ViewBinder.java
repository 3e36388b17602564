/*
 * Binds the current-city text and the relocate icon of a LocationCityViewHolder by resource id,
 * failing if either view is missing, and nulls both fields in unbind.
 */
package com.lordera.qichechaoren.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LocationCityViewHolder$$ViewBinder<T extends LocationCityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756914, "field 'mRelocation'");
    target.mRelocation = finder.castView(view, 2131756914, "field 'mRelocation'");
    view = finder.findRequiredView(source, 2131755506, "field 'mTvCurrentCity'");
    target.mTvCurrentCity = finder.castView(view, 2131755506, "field 'mTvCurrentCity'");
  }

  /**
   * Clears both references so the holder no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.mRelocation = null;
    target.mTvCurrentCity = null;
  }
}
