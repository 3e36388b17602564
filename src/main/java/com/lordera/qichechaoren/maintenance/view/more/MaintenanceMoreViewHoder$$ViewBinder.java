/*
 * Binds the seven view fields of a MaintenanceMoreViewHoder to views found by resource id in the
 * given source, and nulls them on unbind. Each field is looked up with findRequiredView, which
 * throws if the layout lacks the id, and castView then converts the view to the field's declared
 * type, such as RadioButton for mRbChoose or RelativeLayout for mLayoutPreferential. The quoted
 * field name appears in any resulting error message, which points a maintainer to the field whose
 * view is missing.
 */
package com.lordera.qichechaoren.maintenance.view.more;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class MaintenanceMoreViewHoder$$ViewBinder<T extends MaintenanceMoreViewHoder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_choose, "field 'mRbChoose'");
    target.mRbChoose = finder.castView(view, R.id.rb_choose, "field 'mRbChoose'");
    view = finder.findRequiredView(source, R.id.tv_ditc_name, "field 'mTvDitcName'");
    target.mTvDitcName = finder.castView(view, R.id.tv_ditc_name, "field 'mTvDitcName'");
    view = finder.findRequiredView(source, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
    target.mTvDitcHint = finder.castView(view, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.layout_preferential, "field 'mLayoutPreferential'");
    target.mLayoutPreferential = finder.castView(view, R.id.layout_preferential, "field 'mLayoutPreferential'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mRbChoose = null;
    target.mTvDitcName = null;
    target.mTvDitcHint = null;
    target.mTvDetail = null;
    target.mIvImg = null;
    target.mTvHint = null;
    target.mLayoutPreferential = null;
  }
}
