/*
 * Binds the one TextView field of a StringSuggestionViewHolder to its layout view by id, and sets
 * it back to null on unbind.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StringSuggestionViewHolder$$ViewBinder<T extends StringSuggestionViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756913, "field 'mText'");
    target.mText = finder.castView(view, 2131756913, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
