/*
 * Binds GoodsListActivity's sort/filter tab bar, goods RecyclerView and pull-to-refresh frame by
 * id, then clears them on unbind. The field names differ from the ids in one place:
 * goodsListRecyclerView is stored in mLayoutGoodsList.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ex_sort_filter, "field 'mExSortAndFilter'");
    target.mExSortAndFilter = finder.castView(view, R.id.ex_sort_filter, "field 'mExSortAndFilter'");
    view = finder.findRequiredView(source, R.id.goodsListRecyclerView, "field 'mLayoutGoodsList'");
    target.mLayoutGoodsList = finder.castView(view, R.id.goodsListRecyclerView, "field 'mLayoutGoodsList'");
    // Every lookup is required, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPTR'");
    target.mPTR = finder.castView(view, R.id.ptr_frame, "field 'mPTR'");
  }

  @Override
  public void unbind(T target) {
    target.mExSortAndFilter = null;
    target.mLayoutGoodsList = null;
    target.mPTR = null;
  }
}
