/*
 * Binds MultiPackageActivity's tab strip and pager. bind finds each view in the source by numeric
 * id and casts it to TabLayout or ViewPager, failing with the field name when one is missing.
 * unbind nulls both fields.
 */
package com.lordera.qichechaoren.logistics.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MultiPackageActivity$$ViewBinder<T extends MultiPackageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755851, "field 'mPackageIndicator'");
    target.mPackageIndicator = finder.castView(view, 2131755851, "field 'mPackageIndicator'");
    view = finder.findRequiredView(source, 2131755852, "field 'mPackageContainer'");
    target.mPackageContainer = finder.castView(view, 2131755852, "field 'mPackageContainer'");
  }

  @Override public void unbind(T target) {
    target.mPackageIndicator = null;
    target.mPackageContainer = null;
  }
}
