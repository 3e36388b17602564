/*
 * Binds MoreMaintenanceViewHoder's four views from the row: iv_img, tv_name, tv_goto and iv_goto
 * go into mIvImg, mTvName, mTvGoto and mIvGoto. Each cast takes the field's declared type, so
 * tv_name must be a SuperTextView. unbind clears all four, and no click listener is attached here.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

public class MoreMaintenanceViewHoder$$ViewBinder<T extends MoreMaintenanceViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'mTvGoto'");
    target.mTvGoto = finder.castView(view, R.id.tv_goto, "field 'mTvGoto'");
    view = finder.findRequiredView(source, R.id.iv_goto, "field 'mIvGoto'");
    target.mIvGoto = finder.castView(view, R.id.iv_goto, "field 'mIvGoto'");
  }

  @Override public void unbind(T target) {
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvGoto = null;
    target.mIvGoto = null;
  }
}
