/*
 * When ButterKnife.bind runs, binds the required ViewPager view into target.vpImages, failing if
 * that view is missing; unbind clears the field.
 */
package com.lordera.qichechaoren.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ImageViewPageActivity$$ViewBinder<T extends ImageViewPageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755671, "field 'vpImages'");
    target.vpImages = finder.castView(view, 2131755671, "field 'vpImages'");
  }

  @Override public void unbind(T target) {
    target.vpImages = null;
  }
}
