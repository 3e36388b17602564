/*
 * Fills MaintenanceHintViewHoder's two view fields from the row view: tv_change into mTvChange and
 * layout_freecheck into mLayoutFreecheck, both required. unbind sets both back to null. No
 * listeners are attached here, because the holder sets its own in setData.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

public class MaintenanceHintViewHoder$$ViewBinder<T extends MaintenanceHintViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
    view = finder.findRequiredView(source, R.id.layout_freecheck, "field 'mLayoutFreecheck'");
    target.mLayoutFreecheck = finder.castView(view, R.id.layout_freecheck, "field 'mLayoutFreecheck'");
  }

  @Override public void unbind(T target) {
    target.mTvChange = null;
    target.mLayoutFreecheck = null;
  }
}
