/*
 * ButterKnife binder for HotCityViewHolder. It finds the required hot_city TagFlowLayout, assigns
 * it to mHotCity, and clears it on unbind.
 */
package com.lordera.qichechaoren.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class HotCityViewHolder$$ViewBinder<T extends HotCityViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_city, "field 'mHotCity'");
    target.mHotCity = finder.castView(view, R.id.hot_city, "field 'mHotCity'");
  }

  @Override public void unbind(T target) {
    target.mHotCity = null;
  }
}
