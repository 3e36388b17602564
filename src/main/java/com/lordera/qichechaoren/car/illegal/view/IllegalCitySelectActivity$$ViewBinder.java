/*
 * Connects an IllegalCitySelectActivity to the views of its layout. bind looks up each of six
 * required views by numeric id and stores it in the target's matching field, casting it to that
 * field's type where needed. unbind clears those same fields. Because every lookup is required,
 * bind has to run after the layout is in place.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class IllegalCitySelectActivity$$ViewBinder<T extends IllegalCitySelectActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // mLayoutSearch is declared as a plain View, so this is the only lookup with no cast.
    view = finder.findRequiredView(source, 2131755500, "field 'mLayoutSearch'");
    target.mLayoutSearch = view;
    view = finder.findRequiredView(source, 2131755502, "field 'mTvSearchTip'");
    target.mTvSearchTip = finder.castView(view, 2131755502, "field 'mTvSearchTip'");
    view = finder.findRequiredView(source, 2131755501, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, 2131755501, "field 'mEtSearch'");
    view = finder.findRequiredView(source, 2131755505, "field 'mSbLetter'");
    target.mSbLetter = finder.castView(view, 2131755505, "field 'mSbLetter'");
    view = finder.findRequiredView(source, 2131755504, "field 'mLvList'");
    target.mLvList = finder.castView(view, 2131755504, "field 'mLvList'");
    view = finder.findRequiredView(source, 2131755503, "field 'mTvViolationCityPrompt'");
    target.mTvViolationCityPrompt = finder.castView(view, 2131755503, "field 'mTvViolationCityPrompt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views.
    target.mLayoutSearch = null;
    target.mTvSearchTip = null;
    target.mEtSearch = null;
    target.mSbLetter = null;
    target.mLvList = null;
    target.mTvViolationCityPrompt = null;
  }
}
