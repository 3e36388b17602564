/*
 * Binds SearchMultipleEmptyViewHolder's icon, sorry line and no-result text for ButterKnife. bind
 * finds each required view in turn and casts it onto its field, and unbind clears all three.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchMultipleEmptyViewHolder$$ViewBinder<T extends SearchMultipleEmptyViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131757063, "field 'mNoResultIcon'");
    target.mNoResultIcon = finder.castView(view, 2131757063, "field 'mNoResultIcon'");
    view = finder.findRequiredView(source, 2131757064, "field 'mSorry'");
    target.mSorry = finder.castView(view, 2131757064, "field 'mSorry'");
    // This is the same view id that the goods and store empty binders use for their mNoResultText.
    view = finder.findRequiredView(source, 2131757062, "field 'mNoResultText'");
    target.mNoResultText = finder.castView(view, 2131757062, "field 'mNoResultText'");
  }

  @Override public void unbind(T target) {
    target.mNoResultIcon = null;
    target.mSorry = null;
    target.mNoResultText = null;
  }
}
