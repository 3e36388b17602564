/*
 * Puts the required iv_topimg view into MaintenanceTopViewHolder's mIvTopimg, and unbind clears
 * it. No click wiring happens here.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

public class MaintenanceTopViewHolder$$ViewBinder<T extends MaintenanceTopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_topimg, "field 'mIvTopimg'");
    target.mIvTopimg = finder.castView(view, R.id.iv_topimg, "field 'mIvTopimg'");
  }

  @Override public void unbind(T target) {
    target.mIvTopimg = null;
  }
}
