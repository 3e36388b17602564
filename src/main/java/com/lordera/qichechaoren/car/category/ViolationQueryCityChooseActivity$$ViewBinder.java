/*
 * Binds ViolationQueryCityChooseActivity's six views. bind looks up each required view by resource
 * id and stores it in the matching field, and unbind sets every one back to null.
 */
package com.lordera.qichechaoren.car.category;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ViolationQueryCityChooseActivity$$ViewBinder<T extends ViolationQueryCityChooseActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the string names the field in the error.
    view = finder.findRequiredView(source, 2131755500, "field 'mLayoutSearch'");
    // mLayoutSearch is a plain View field, so it is stored without castView; the other views are
    // cast to their field types.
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

  @Override public void unbind(T target) {
    target.mLayoutSearch = null;
    target.mTvSearchTip = null;
    target.mEtSearch = null;
    target.mSbLetter = null;
    target.mLvList = null;
    target.mTvViolationCityPrompt = null;
  }
}
