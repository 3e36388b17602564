/*
 * Connects a QueryActivity's view fields to the views in its layout, and later sets them back to
 * null. bind looks up each view by id in the source through the finder, casts it to the field's
 * type and assigns it. unbind clears the same twelve fields. The quoted text passed with each id
 * names the field, so the finder can report which field failed.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class QueryActivity$$ViewBinder<T extends QueryActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the layout makes findRequiredView fail instead
   * of leaving a field null. This lets the activity use each bound field without null checks. No
   * lookup depends on another, so their order carries no meaning.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755442, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, 2131755442, "field 'mIvBack'");
    view = finder.findRequiredView(source, 2131755663, "field 'mTvCarno'");
    target.mTvCarno = finder.castView(view, 2131755663, "field 'mTvCarno'");
    view = finder.findRequiredView(source, 2131755664, "field 'mTvCities'");
    target.mTvCities = finder.castView(view, 2131755664, "field 'mTvCities'");
    view = finder.findRequiredView(source, 2131755444, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, 2131755444, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, 2131756109, "field 'mTvMoreInfo'");
    target.mTvMoreInfo = finder.castView(view, 2131756109, "field 'mTvMoreInfo'");
    view = finder.findRequiredView(source, 2131755660, "field 'mPTR'");
    target.mPTR = finder.castView(view, 2131755660, "field 'mPTR'");
    view = finder.findRequiredView(source, 2131755221, "field 'mTvCarId'");
    target.mTvCarId = finder.castView(view, 2131755221, "field 'mTvCarId'");
    view = finder.findRequiredView(source, 2131756110, "field 'mTvUntreatedNum'");
    target.mTvUntreatedNum = finder.castView(view, 2131756110, "field 'mTvUntreatedNum'");
    view = finder.findRequiredView(source, 2131756111, "field 'mTvFineNum'");
    target.mTvFineNum = finder.castView(view, 2131756111, "field 'mTvFineNum'");
    view = finder.findRequiredView(source, 2131755453, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, 2131755453, "field 'mTvScore'");
    view = finder.findRequiredView(source, 2131755292, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, 2131755292, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, 2131755580, "field 'mPager'");
    target.mPager = finder.castView(view, 2131755580, "field 'mPager'");
  }

  /**
   * Clears exactly the set of fields that bind assigns. A field added to bind must also be cleared
   * here, or the target keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvCarno = null;
    target.mTvCities = null;
    target.mLayoutTitle = null;
    target.mTvMoreInfo = null;
    target.mPTR = null;
    target.mTvCarId = null;
    target.mTvUntreatedNum = null;
    target.mTvFineNum = null;
    target.mTvScore = null;
    target.mTvEmpty = null;
    target.mPager = null;
  }
}
