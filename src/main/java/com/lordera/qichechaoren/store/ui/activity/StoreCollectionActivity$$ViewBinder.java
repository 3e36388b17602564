/*
 * Binds the pull view, the recycler view and the empty layout of a StoreCollectionActivity by id,
 * casting each one to its field type, and sets all three back to null on unbind.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class StoreCollectionActivity$$ViewBinder<T extends StoreCollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPullRefreshView'");
    target.mPullRefreshView = finder.castView(view, R.id.ptr_layout, "field 'mPullRefreshView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'tlEmptyLayout'");
    target.tlEmptyLayout = finder.castView(view, R.id.layout_error, "field 'tlEmptyLayout'");
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy; the null pull view it leaves is what
   * showStoreCollection and stopRefresh test before they touch views.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshView = null;
    target.mRecyclerView = null;
    target.tlEmptyLayout = null;
  }
}
