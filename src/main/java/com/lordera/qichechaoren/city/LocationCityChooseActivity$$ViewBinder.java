/*
 * Copies the search box, search tip, search layout, city list and letter side bar of a
 * LocationCityChooseActivity into its fields, and clears them again. Each view is looked up by
 * resource id with findRequiredView, which throws when the view is absent, and is then cast to the
 * field's declared type; the quoted field name only labels the error.
 */
package com.lordera.qichechaoren.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.widget.SideBar;

public class LocationCityChooseActivity$$ViewBinder<T extends LocationCityChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755501, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, 2131755501, "field 'mEtSearch'");
    view = finder.findRequiredView(source, 2131755502, "field 'mTvSearchTip'");
    target.mTvSearchTip = finder.castView(view, 2131755502, "field 'mTvSearchTip'");
    view = finder.findRequiredView(source, 2131755500, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, 2131755500, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, 2131755504, "field 'mLvList'");
    target.mLvList = finder.castView(view, 2131755504, "field 'mLvList'");
    view = finder.findRequiredView(source, 2131755505, "field 'mSbLetter'");
    target.mSbLetter = finder.castView(view, 2131755505, "field 'mSbLetter'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mEtSearch = null;
    target.mTvSearchTip = null;
    target.mLayoutSearch = null;
    target.mLvList = null;
    target.mSbLetter = null;
  }
}
