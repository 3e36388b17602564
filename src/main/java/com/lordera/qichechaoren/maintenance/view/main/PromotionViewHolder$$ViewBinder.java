/*
 * Binds PromotionViewHolder's five text views from the row: tv_name, tv_hint, tv_price, tv_yuan
 * and tv_change, each required. unbind clears all five. The click on tv_change is not wired here,
 * because the holder sets it in setData on each bind.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

public class PromotionViewHolder$$ViewBinder<T extends PromotionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'mTvYuan'");
    target.mTvYuan = finder.castView(view, R.id.tv_yuan, "field 'mTvYuan'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvHint = null;
    target.mTvPrice = null;
    target.mTvYuan = null;
    target.mTvChange = null;
  }
}
