/*
 * Butter Knife binder that fills the six @Bind view fields of FillLogisticsInfoActivity from the
 * source hierarchy and clears them again in unbind.
 */
package com.lordera.qichechaoren.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class FillLogisticsInfoActivity$$ViewBinder<T extends FillLogisticsInfoActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up by its resource id with findRequiredView, which fails when the view is
   * absent, and is then cast to the field's declared type. The quoted field names only label error
   * messages.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755562, "field 'rlLogisticsCompany'");
    target.rlLogisticsCompany = finder.castView(view, 2131755562, "field 'rlLogisticsCompany'");
    view = finder.findRequiredView(source, 2131755563, "field 'tvLogisticsCompany'");
    target.tvLogisticsCompany = finder.castView(view, 2131755563, "field 'tvLogisticsCompany'");
    view = finder.findRequiredView(source, 2131755564, "field 'etLogisticsOrder'");
    target.etLogisticsOrder = finder.castView(view, 2131755564, "field 'etLogisticsOrder'");
    view = finder.findRequiredView(source, 2131755565, "field 'ivLogisticsOrder'");
    target.ivLogisticsOrder = finder.castView(view, 2131755565, "field 'ivLogisticsOrder'");
    view = finder.findRequiredView(source, 2131755566, "field 'etLogisticsPhone'");
    target.etLogisticsPhone = finder.castView(view, 2131755566, "field 'etLogisticsPhone'");
    view = finder.findRequiredView(source, 2131755567, "field 'btLogisticsPost'");
    target.btLogisticsPost = finder.castView(view, 2131755567, "field 'btLogisticsPost'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once binding ends.
   */
  @Override public void unbind(T target) {
    target.rlLogisticsCompany = null;
    target.tvLogisticsCompany = null;
    target.etLogisticsOrder = null;
    target.ivLogisticsOrder = null;
    target.etLogisticsPhone = null;
    target.btLogisticsPost = null;
  }
}
