/*
 * ButterKnife binder for CityViewHolder. It finds the required tv_city view and stores it in
 * mTvCity, and clears that field on unbind.
 */
package com.lordera.qichechaoren.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class CityViewHolder$$ViewBinder<T extends CityViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
  }

  @Override public void unbind(T target) {
    target.mTvCity = null;
  }
}
