/*
 * ButterKnife binder for HistoryCityViewHolder. It finds the required history_city TagFlowLayout,
 * assigns it to mHistoryCity, and nulls it on unbind.
 */
package com.lordera.qichechaoren.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class HistoryCityViewHolder$$ViewBinder<T extends HistoryCityViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_city, "field 'mHistoryCity'");
    target.mHistoryCity = finder.castView(view, R.id.history_city, "field 'mHistoryCity'");
  }

  @Override public void unbind(T target) {
    target.mHistoryCity = null;
  }
}
