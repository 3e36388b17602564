/*
 * Binds SearchGoodsEmptyViewHolder's no-result TextView for ButterKnife. bind finds the required
 * view and casts it onto mNoResultText, and unbind sets the field back to null.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchGoodsEmptyViewHolder$$ViewBinder<T extends SearchGoodsEmptyViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131757062, "field 'mNoResultText'");
    target.mNoResultText = finder.castView(view, 2131757062, "field 'mNoResultText'");
  }

  @Override public void unbind(T target) {
    target.mNoResultText = null;
  }
}
