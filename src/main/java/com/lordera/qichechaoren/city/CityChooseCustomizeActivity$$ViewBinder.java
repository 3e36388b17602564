/*
 * Binds the views of CityChooseCustomizeActivity for ButterKnife. bind looks up each view by id
 * and casts it into the matching target field. unbind sets those fields back to null. Every lookup
 * is required, so a layout missing any of these ids fails at bind time.
 */
package com.lordera.qichechaoren.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class CityChooseCustomizeActivity$$ViewBinder<T extends CityChooseCustomizeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.et_search_city, "field 'mEtSearchCity'");
    target.mEtSearchCity = finder.castView(view, R.id.et_search_city, "field 'mEtSearchCity'");
    view = finder.findRequiredView(source, R.id.iv_del_input, "field 'mIvDelInput'");
    target.mIvDelInput = finder.castView(view, R.id.iv_del_input, "field 'mIvDelInput'");
    view = finder.findRequiredView(source, R.id.iv_search_city, "field 'mIvSearchCity'");
    target.mIvSearchCity = finder.castView(view, R.id.iv_search_city, "field 'mIvSearchCity'");
    view = finder.findRequiredView(source, R.id.ll_search_city_end, "field 'mLlSearchCityEnd'");
    target.mLlSearchCityEnd = finder.castView(view, R.id.ll_search_city_end, "field 'mLlSearchCityEnd'");
    view = finder.findRequiredView(source, R.id.ll_search_hint, "field 'mLlSearchHint'");
    target.mLlSearchHint = finder.castView(view, R.id.ll_search_hint, "field 'mLlSearchHint'");
    view = finder.findRequiredView(source, R.id.ll_search_city, "field 'mLlSearchCity'");
    target.mLlSearchCity = finder.castView(view, R.id.ll_search_city, "field 'mLlSearchCity'");
    view = finder.findRequiredView(source, R.id.sidebar_letters, "field 'mSidebarLetters'");
    target.mSidebarLetters = finder.castView(view, R.id.sidebar_letters, "field 'mSidebarLetters'");
  }

  /**
   * Nulls all eight fields bound above, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mEtSearchCity = null;
    target.mIvDelInput = null;
    target.mIvSearchCity = null;
    target.mLlSearchCityEnd = null;
    target.mLlSearchHint = null;
    target.mLlSearchCity = null;
    target.mSidebarLetters = null;
  }
}
