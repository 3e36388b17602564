/*
 * Binds GoodsSuggestionViewHolder's mText field to the view with the given id, and nulls it on
 * unbind.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsSuggestionViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.search.view.GoodsSuggestionViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131691202, "field 'mText'");
		// castView casts the found view to mText's declared type; the description string labels
		// any failure.
		target.mText = finder.castView(view, 2131691202, "field 'mText'");
	}

	@Override
	public void unbind(T target) {
		target.mText = null;
	}
}
