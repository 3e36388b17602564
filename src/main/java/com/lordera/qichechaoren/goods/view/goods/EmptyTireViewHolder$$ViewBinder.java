/*
 * Binds the three views that EmptyTireViewHolder uses, by resource id, into its package-visible
 * fields, and clears them again on unbind. Each lookup uses findRequiredView, so if the inflated
 * layout lacks one of these ids, binding fails right away instead of leaving a field null.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class EmptyTireViewHolder$$ViewBinder<T extends EmptyTireViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the holder's references to the row's views.
    target.mTvEmpty = null;
    target.mLayoutEmpty = null;
    target.tvReset = null;
  }
}
