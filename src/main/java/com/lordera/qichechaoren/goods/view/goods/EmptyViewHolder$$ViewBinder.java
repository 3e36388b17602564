/*
 * Binds EmptyViewHolder's message text and container views by id and sets them back to null on
 * unbind. Both lookups are required, so if the empty_view layout lacks either id, binding fails at
 * once.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mTvEmpty = null;
    target.mLayoutEmpty = null;
  }
}
