/*
 * Binds RecommendViewHolder's tip text field to its view by id and nulls it on unbind.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RecommendViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.search.view.RecommendViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131691088, "field 'mTvRecommendTip'");
		// The same id and description go to both lookup and cast, so a failure message names
		// mTvRecommendTip.
		target.mTvRecommendTip = finder.castView(view, 2131691088, "field 'mTvRecommendTip'");
	}

	@Override
	public void unbind(T target) {
		target.mTvRecommendTip = null;
	}
}
