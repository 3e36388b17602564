/*
 * Binds a ViolationCarInfoActivity's ListView field by id as a required view and clears it on
 * unbind, so a missing view fails the bind.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ViolationCarInfoActivity$$ViewBinder<T extends ViolationCarInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755705, "field 'lv_content'");
    target.lv_content = finder.castView(view, 2131755705, "field 'lv_content'");
  }

  @Override public void unbind(T target) {
    target.lv_content = null;
  }
}
