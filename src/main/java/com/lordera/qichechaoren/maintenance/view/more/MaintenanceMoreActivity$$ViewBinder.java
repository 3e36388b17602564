/*
 * Binds the activity's list and OK button fields to the rv_data and tv_ok views of the given
 * source, throwing from findRequiredView if either is absent, and nulls both on unbind.
 */
package com.lordera.qichechaoren.maintenance.view.more;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class MaintenanceMoreActivity$$ViewBinder<T extends MaintenanceMoreActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'");
    target.mRvData = finder.castView(view, R.id.rv_data, "field 'mRvData'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
  }

  @Override public void unbind(T target) {
    target.mRvData = null;
    target.mTvOk = null;
  }
}
