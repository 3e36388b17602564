/*
 * Binds the four menu text views of a QueryActivity$PopupViewHolder from the inflated popup view,
 * and clears them again on unbind. Each view is a required lookup by id, followed by a cast to the
 * field's type.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class QueryActivity$PopupViewHolder$$ViewBinder<T extends QueryActivity$PopupViewHolder> implements ViewBinder<T> {
  /**
   * A missing view makes the lookup fail rather than leaving a null field. QueryActivity.initPopup
   * depends on this when it sets click listeners on all four.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131757032, "field 'mTvEditCity'");
    target.mTvEditCity = finder.castView(view, 2131757032, "field 'mTvEditCity'");
    view = finder.findRequiredView(source, 2131757033, "field 'mTvChangeCity'");
    target.mTvChangeCity = finder.castView(view, 2131757033, "field 'mTvChangeCity'");
    view = finder.findRequiredView(source, 2131757034, "field 'mTvHistoryIllegalRecord'");
    target.mTvHistoryIllegalRecord = finder.castView(view, 2131757034, "field 'mTvHistoryIllegalRecord'");
    view = finder.findRequiredView(source, 2131755645, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, 2131755645, "field 'mTvShare'");
  }

  /**
   * Clears the four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTvEditCity = null;
    target.mTvChangeCity = null;
    target.mTvHistoryIllegalRecord = null;
    target.mTvShare = null;
  }
}
