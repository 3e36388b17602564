/*
 * Connects a StoreSuggestionViewHolder's three TextView fields to views found in its layout by
 * resource id, and clears them again on unbind.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StoreSuggestionViewHolder$$ViewBinder<T extends StoreSuggestionViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here instead of leaving a null field; castView
   * then gives the view the field's TextView type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756935, "field 'mTvText'");
    target.mTvText = finder.castView(view, 2131756935, "field 'mTvText'");
    view = finder.findRequiredView(source, 2131755303, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, 2131755303, "field 'mTvAddress'");
    view = finder.findRequiredView(source, 2131756246, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, 2131756246, "field 'mTvDistance'");
  }

  @Override public void unbind(T target) {
    target.mTvText = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
  }
}
