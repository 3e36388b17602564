/*
 * Fills a SuperCardActivity's six view fields by looking up each required view by id in the given
 * source and casting it to the field's type. It also sends clicks on the submit text view to
 * submitCardNum. unbind sets the same six fields back to null, so the activity keeps no view
 * references once its views are released.
 */
package com.lordera.qichechaoren.superCard.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SuperCardActivity$$ViewBinder<T extends com.lordera.qichechaoren.superCard.view.SuperCardActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131757120, "field 'etSuperCardLeftView'");
    target.etSuperCardLeftView = finder.castView(view, 2131757120, "field 'etSuperCardLeftView'");
    // This single lookup does two jobs: the view found here fills tvSuperCardRightView and also
    // receives the click listener below.
    view = finder.findRequiredView(source, 2131757119, "field 'tvSuperCardRightView' and method 'submitCardNum'");
    target.tvSuperCardRightView = finder.castView(view, 2131757119, "field 'tvSuperCardRightView'");
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap submits only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.submitCardNum(v);
      }
    });
    view = finder.findRequiredView(source, 2131755425, "field 'tvEmptyText'");
    target.tvEmptyText = finder.castView(view, 2131755425, "field 'tvEmptyText'");
    view = finder.findRequiredView(source, 2131755289, "field 'mPullRefreshView'");
    target.mPullRefreshView = finder.castView(view, 2131755289, "field 'mPullRefreshView'");
    view = finder.findRequiredView(source, 2131756001, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131756001, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131756073, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, 2131756073, "field 'mContentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned.
    target.etSuperCardLeftView = null;
    target.tvSuperCardRightView = null;
    target.tvEmptyText = null;
    target.mPullRefreshView = null;
    target.mRecyclerView = null;
    target.mContentLayout = null;
  }
}
