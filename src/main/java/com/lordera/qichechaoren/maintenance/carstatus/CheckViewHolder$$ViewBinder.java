/*
 * Sets the check view holder's single switch field from a required view found by id in the source,
 * and nulls that field on unbind.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class CheckViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.maintenance.carstatus.CheckViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756168, "field 'mSwitchCheck'");
    target.mSwitchCheck = finder.castView(view, 2131756168, "field 'mSwitchCheck'");
  }

  @Override public void unbind(T target) {
    target.mSwitchCheck = null;
  }
}
