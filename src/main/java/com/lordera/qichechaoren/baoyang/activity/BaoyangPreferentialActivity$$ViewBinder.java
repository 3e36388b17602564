package com.lordera.qichechaoren.baoyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaoyangPreferentialActivity$$ViewBinder<T extends com.lordera.qichechaoren.baoyang.activity.BaoyangPreferentialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id.
    view = finder.findRequiredView(source, 2131689801, "field 'mExpandView'");
    target.mExpandView = finder.castView(view, 2131689801, "field 'mExpandView'");
    view = finder.findRequiredView(source, 2131689792, "method 'onClickOk'");
    // The debouncing listener ignores rapid repeat clicks, so one tap posts the event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the view.
    target.mExpandView = null;
  }
}
