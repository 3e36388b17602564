/*
 * Binds the after-sale detail screen's views into AfterSaleDeailActivity's fields by resource id,
 * and clears them again. bind looks up each id in source with Finder.findRequiredView and then
 * narrows the result with castView to the field's declared type. empty and mLine3 are plain View
 * fields, so they are assigned without a cast. unbind sets every field that bind fills back to
 * null.
 */
package com.lordera.qichechaoren.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

/**
 * ButterKnife finds this class by its "$$ViewBinder" name when the activity calls
 * ButterKnife.bind(this), so the class name must follow the activity's name.
 */
public class AfterSaleDeailActivity$$ViewBinder<T extends AfterSaleDeailActivity> implements ViewBinder<T> {
  /**
   * source is where the views are searched, which is the activity itself here; findRequiredView
   * fails with an error naming the field string when an id is absent from the inflated layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    // castView narrows the found view to the field's type, and the same description names the
    // field if the view's class does not match.
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.iv_succeedflag, "field 'ivSucceedflag'");
    target.ivSucceedflag = finder.castView(view, R.id.iv_succeedflag, "field 'ivSucceedflag'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_moneytitle, "field 'tvMoneyTitle'");
    target.tvMoneyTitle = finder.castView(view, R.id.tv_moneytitle, "field 'tvMoneyTitle'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'mLl_money'");
    target.mLl_money = finder.castView(view, R.id.ll_money, "field 'mLl_money'");
    view = finder.findRequiredView(source, R.id.ll_back_time, "field 'mLl_time'");
    target.mLl_time = finder.castView(view, R.id.ll_back_time, "field 'mLl_time'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_timetitle, "field 'tvTimeTitle'");
    target.tvTimeTitle = finder.castView(view, R.id.tv_timetitle, "field 'tvTimeTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_goodname, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_goodname, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_aftersaletype, "field 'tvAftersaletype'");
    target.tvAftersaletype = finder.castView(view, R.id.tv_aftersaletype, "field 'tvAftersaletype'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // The field is typed View, so the found view is stored as is.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.tv_numid, "field 'tvNumid'");
    target.tvNumid = finder.castView(view, R.id.tv_numid, "field 'tvNumid'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_mainlayout, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.ll_mainlayout, "field 'mMainLayout'");
    view = finder.findRequiredView(source, R.id.rl_gd_num, "field 'mLl_num'");
    target.mLl_num = finder.castView(view, R.id.rl_gd_num, "field 'mLl_num'");
    view = finder.findRequiredView(source, R.id.tv_good_num, "field 'mTv_goodNum'");
    target.mTv_goodNum = finder.castView(view, R.id.tv_good_num, "field 'mTv_goodNum'");
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'mAbPullToRefreshView'");
    // The pull-to-refresh container is bound like the other views, so the activity can set its
    // listeners after bind.
    target.mAbPullToRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'mAbPullToRefreshView'");
    view = finder.findRequiredView(source, R.id.line_3, "field 'mLine3'");
    target.mLine3 = view;
  }

  /**
   * Clears every view field that bind filled so the views are no longer held; a field added to
   * bind needs its line here too.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.ivSucceedflag = null;
    target.tvStatus = null;
    target.tvMoneyTitle = null;
    target.mLl_money = null;
    target.mLl_time = null;
    target.money = null;
    target.tvTimeTitle = null;
    target.time = null;
    target.tvGoodName = null;
    target.tvAftersaletype = null;
    target.tvMoney = null;
    target.tvReason = null;
    target.tvDetail = null;
    target.empty = null;
    target.tvNumid = null;
    target.tvTime = null;
    target.mMainLayout = null;
    target.mLl_num = null;
    target.mTv_goodNum = null;
    target.mAbPullToRefreshView = null;
    target.mLine3 = null;
  }
}
