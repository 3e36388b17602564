/*
 * Links the four text views of a GoodsRedBagViewHolder to their views by resource id, and clears
 * them again on unbind.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GoodsRedBagViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.goods.datail.view.GoodsRedBagViewHolder> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description when the view is missing, and
   * castView converts the view to the field's declared type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755471, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, 2131755471, "field 'mTvPrice'");
    view = finder.findRequiredView(source, 2131757260, "field 'mTvDitcHint'");
    target.mTvDitcHint = finder.castView(view, 2131757260, "field 'mTvDitcHint'");
    view = finder.findRequiredView(source, 2131757261, "field 'mTvDitcHint2'");
    target.mTvDitcHint2 = finder.castView(view, 2131757261, "field 'mTvDitcHint2'");
    view = finder.findRequiredView(source, 2131757262, "field 'mTvReceive'");
    target.mTvReceive = finder.castView(view, 2131757262, "field 'mTvReceive'");
  }

  /**
   * Nulls each bound field so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.mTvPrice = null;
    target.mTvDitcHint = null;
    target.mTvDitcHint2 = null;
    target.mTvReceive = null;
  }
}
