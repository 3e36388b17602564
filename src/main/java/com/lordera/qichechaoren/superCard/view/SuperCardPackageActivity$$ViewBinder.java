/*
 * Fills SuperCardPackageActivity's list, pull frame and city-and-store container fields by looking
 * up each required view by id in the source and casting it. unbind sets all three back to null, so
 * the activity no longer references them.
 */
package com.lordera.qichechaoren.superCard.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SuperCardPackageActivity$$ViewBinder<T extends com.lordera.qichechaoren.superCard.view.SuperCardPackageActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756001, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131756001, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131755289, "field 'mPullRefreshView'");
    target.mPullRefreshView = finder.castView(view, 2131755289, "field 'mPullRefreshView'");
    view = finder.findRequiredView(source, 2131757137, "field 'llCityAndStoreLayout'");
    target.llCityAndStoreLayout = finder.castView(view, 2131757137, "field 'llCityAndStoreLayout'");
  }

  /**
   * Clears the same three fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mPullRefreshView = null;
    target.llCityAndStoreLayout = null;
  }
}
