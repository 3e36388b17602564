/*
 * Binds RecommendTipViewHolder's tip TextView for ButterKnife. bind finds the required view in the
 * source, casts it and stores it in the holder's field, and unbind sets that field back to null.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RecommendTipViewHolder$$ViewBinder<T extends RecommendTipViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756788, "field 'mTvRecommendTip'");
    target.mTvRecommendTip = finder.castView(view, 2131756788, "field 'mTvRecommendTip'");
  }

  @Override public void unbind(T target) {
    target.mTvRecommendTip = null;
  }
}
