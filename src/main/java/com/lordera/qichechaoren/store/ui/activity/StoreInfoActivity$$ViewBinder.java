/*
 * Binds three views of StoreInfoActivity. bind looks up each view by numeric id in the source,
 * casts it and assigns it straight into the target's package-visible field, and unbind sets the
 * same three fields back to null.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StoreInfoActivity$$ViewBinder<T extends com.lordera.qichechaoren.store.ui.activity.StoreInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689720, "field 'rvData'");
    target.rvData = finder.castView(view, 2131689720, "field 'rvData'");
    view = finder.findRequiredView(source, 2131690465, "field 'ivYinyezhizao'");
    target.ivYinyezhizao = finder.castView(view, 2131690465, "field 'ivYinyezhizao'");
    view = finder.findRequiredView(source, 2131690464, "field 'llYinyezhizao'");
    target.llYinyezhizao = finder.castView(view, 2131690464, "field 'llYinyezhizao'");
  }

  @Override public void unbind(T target) {
    // After unbind, every one of these three fields on the activity reads as null.
    target.rvData = null;
    target.ivYinyezhizao = null;
    target.llYinyezhizao = null;
  }
}
