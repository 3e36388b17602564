/*
 * Binds the four views of one car row in ViolationCarInfoAdapter$ViewHolder and clears them on
 * unbind. Each view is a required lookup by id followed by a cast to the field's type. A row
 * layout that lacks one of these views therefore fails at bind time instead of leaving the adapter
 * with a null field.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ViolationCarInfoAdapter$ViewHolder$$ViewBinder<T extends ViolationCarInfoAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756282, "field 'mRl_info'");
    target.mRl_info = finder.castView(view, 2131756282, "field 'mRl_info'");
    view = finder.findRequiredView(source, 2131756283, "field 'mRl_bg'");
    target.mRl_bg = finder.castView(view, 2131756283, "field 'mRl_bg'");
    view = finder.findRequiredView(source, 2131756284, "field 'mTvSearchId'");
    target.mTvSearchId = finder.castView(view, 2131756284, "field 'mTvSearchId'");
    view = finder.findRequiredView(source, 2131755296, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, 2131755296, "field 'mTvStatus'");
  }

  @Override public void unbind(T target) {
    target.mRl_info = null;
    target.mRl_bg = null;
    target.mTvSearchId = null;
    target.mTvStatus = null;
  }
}
