/*
 * Binds the car status activity's seventeen view fields and wires up one click handler. Each
 * field's view is looked up by id in the source as a required view and cast to the field's type,
 * except the second-circle view, which is stored as found. A further view is looked up only so it
 * can get a BackClickListener, built from this binder and the target; no field keeps that view.
 * unbind nulls all seventeen fields.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class CarStatusActivity$$ViewBinder<T extends com.lordera.qichechaoren.maintenance.carstatus.CarStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755445, "field 'mTvCarname'");
    target.mTvCarname = finder.castView(view, 2131755445, "field 'mTvCarname'");
    view = finder.findRequiredView(source, 2131755444, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, 2131755444, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, 2131755443, "field 'mLayoutCaredit'");
    target.mLayoutCaredit = finder.castView(view, 2131755443, "field 'mLayoutCaredit'");
    view = finder.findRequiredView(source, 2131755441, "field 'mLayoutHead'");
    target.mLayoutHead = finder.castView(view, 2131755441, "field 'mLayoutHead'");
    view = finder.findRequiredView(source, 2131755452, "field 'mCustomProgress'");
    target.mCustomProgress = finder.castView(view, 2131755452, "field 'mCustomProgress'");
    view = finder.findRequiredView(source, 2131755296, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, 2131755296, "field 'mTvStatus'");
    view = finder.findRequiredView(source, 2131755450, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, 2131755450, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, 2131755345, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131755345, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131755449, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, 2131755449, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, 2131755448, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, 2131755448, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, 2131755456, "field 'mLvData'");
    target.mLvData = finder.castView(view, 2131755456, "field 'mLvData'");
    view = finder.findRequiredView(source, 2131755447, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, 2131755447, "field 'mMainLayout'");
    view = finder.findRequiredView(source, 2131755453, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, 2131755453, "field 'mTvScore'");
    view = finder.findRequiredView(source, 2131755454, "field 'mTvScoreTop'");
    target.mTvScoreTop = finder.castView(view, 2131755454, "field 'mTvScoreTop'");
    view = finder.findRequiredView(source, 2131755455, "field 'mTvStatusTop'");
    target.mTvStatusTop = finder.castView(view, 2131755455, "field 'mTvStatusTop'");
    view = finder.findRequiredView(source, 2131755446, "field 'mTvCarinfo'");
    target.mTvCarinfo = finder.castView(view, 2131755446, "field 'mTvCarinfo'");
    // No castView call is made here, so the field receives the plain View returned by the lookup.
    view = finder.findRequiredView(source, 2131755451, "field 'mSecondCircle'");
    target.mSecondCircle = view;
    // The quoted description names a method rather than a field. The lookup is still required, so
    // a missing view fails here just like a missing field view.
    view = finder.findRequiredView(source, 2131755442, "method 'back'");
    // A new listener is made on every bind call, holding both this binder and the target.
    view.setOnClickListener(new BackClickListener(this, target));
  }

  /**
   * Only the field references are cleared here; the click listener that bind set stays on its
   * view.
   */
  @Override public void unbind(T target) {
    target.mTvCarname = null;
    target.mLayoutTitle = null;
    target.mLayoutCaredit = null;
    target.mLayoutHead = null;
    target.mCustomProgress = null;
    target.mTvStatus = null;
    target.mHeadLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mLvData = null;
    target.mMainLayout = null;
    target.mTvScore = null;
    target.mTvScoreTop = null;
    target.mTvStatusTop = null;
    target.mTvCarinfo = null;
    target.mSecondCircle = null;
  }
}
