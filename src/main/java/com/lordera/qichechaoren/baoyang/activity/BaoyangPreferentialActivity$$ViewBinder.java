/*
 * Binds BaoyangPreferentialActivity's views with ButterKnife. bind looks up the expandable list
 * and stores it in mExpandView, and sends taps on the confirm text to onClickOk through a
 * debouncing listener. unbind clears the field again.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaoyangPreferentialActivity$$ViewBinder<T extends com.lordera.qichechaoren.baoyang.activity.BaoyangPreferentialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout; the description string names the
    // field in that failure.
    view = finder.findRequiredView(source, com.lordera.qichechaoren.R.id.expand_listV_coupons, "field 'mExpandView'");
    target.mExpandView = finder.castView(view, com.lordera.qichechaoren.R.id.expand_listV_coupons, "field 'mExpandView'");
    view = finder.findRequiredView(source, com.lordera.qichechaoren.R.id.text_confirm, "method 'onClickOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mExpandView = null;
  }
}
