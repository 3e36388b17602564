/*
 * Connects an AfterSaleDetailActivity to its layout: bind looks up each required view by id under
 * the given source and stores it in the matching field of the target, and unbind clears those same
 * fields again. The Finder from ButterKnife does the lookups, so bind must run after the layout
 * has been inflated into whatever source is passed. Each description string names the field, so a
 * failed lookup points straight at the field that could not be bound.
 */
package com.lordera.qichechaoren.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AfterSaleDetailActivity$$ViewBinder<T extends AfterSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and casts it to the field's declared type. findRequiredView
   * fails with the description when the id is absent, and castView fails when the view's class
   * does not fit the field, so a missing or mistyped view raises an error instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755295, "field 'ivSucceedflag'");
    target.ivSucceedflag = finder.castView(view, 2131755295, "field 'ivSucceedflag'");
    view = finder.findRequiredView(source, 2131755296, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131755296, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131755298, "field 'tvMoneyTitle'");
    target.tvMoneyTitle = finder.castView(view, 2131755298, "field 'tvMoneyTitle'");
    view = finder.findRequiredView(source, 2131755297, "field 'mLl_money'");
    target.mLl_money = finder.castView(view, 2131755297, "field 'mLl_money'");
    view = finder.findRequiredView(source, 2131755300, "field 'mLl_time'");
    target.mLl_time = finder.castView(view, 2131755300, "field 'mLl_time'");
    view = finder.findRequiredView(source, 2131755299, "field 'money'");
    target.money = finder.castView(view, 2131755299, "field 'money'");
    view = finder.findRequiredView(source, 2131755301, "field 'tvTimeTitle'");
    target.tvTimeTitle = finder.castView(view, 2131755301, "field 'tvTimeTitle'");
    view = finder.findRequiredView(source, 2131755302, "field 'time'");
    target.time = finder.castView(view, 2131755302, "field 'time'");
    view = finder.findRequiredView(source, 2131755303, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131755303, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131755305, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, 2131755305, "field 'tvGoodName'");
    view = finder.findRequiredView(source, 2131755309, "field 'tvAftersaletype'");
    target.tvAftersaletype = finder.castView(view, 2131755309, "field 'tvAftersaletype'");
    view = finder.findRequiredView(source, 2131755310, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, 2131755310, "field 'tvMoney'");
    view = finder.findRequiredView(source, 2131755312, "field 'tvReason'");
    target.tvReason = finder.castView(view, 2131755312, "field 'tvReason'");
    view = finder.findRequiredView(source, 2131755313, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, 2131755313, "field 'tvDetail'");
    // empty and mLine3 are declared as plain View in the activity, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, 2131755314, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, 2131755315, "field 'tvNumid'");
    target.tvNumid = finder.castView(view, 2131755315, "field 'tvNumid'");
    view = finder.findRequiredView(source, 2131755316, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131755316, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131755293, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, 2131755293, "field 'mMainLayout'");
    view = finder.findRequiredView(source, 2131755306, "field 'mLl_num'");
    target.mLl_num = finder.castView(view, 2131755306, "field 'mLl_num'");
    view = finder.findRequiredView(source, 2131755308, "field 'mTv_goodNum'");
    target.mTv_goodNum = finder.castView(view, 2131755308, "field 'mTv_goodNum'");
    // This is the pull-to-refresh frame whose handler the activity sets in initViews, which runs
    // after binding. Each lookup is independent of the others, so the order of the pairs does not
    // matter.
    view = finder.findRequiredView(source, 2131755289, "field 'mAbPullToRefreshView'");
    target.mAbPullToRefreshView = finder.castView(view, 2131755289, "field 'mAbPullToRefreshView'");
    view = finder.findRequiredView(source, 2131755311, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, 2131755317, "field 'tvLogistics'");
    target.tvLogistics = finder.castView(view, 2131755317, "field 'tvLogistics'");
    view = finder.findRequiredView(source, 2131755326, "field 'mBottomContainer'");
    target.mBottomContainer = finder.castView(view, 2131755326, "field 'mBottomContainer'");
    view = finder.findRequiredView(source, 2131755325, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, 2131755325, "field 'mBottomLayout'");
  }

  /**
   * Sets every field bound above back to null, one for one with bind, so the activity no longer
   * holds the views; code touching these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivSucceedflag = null;
    target.tvStatus = null;
    target.tvMoneyTitle = null;
    target.mLl_money = null;
    target.mLl_time = null;
    target.money = null;
    target.tvTimeTitle = null;
    target.time = null;
    target.tvAddress = null;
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
    target.tvLogistics = null;
    target.mBottomContainer = null;
    target.mBottomLayout = null;
  }
}
