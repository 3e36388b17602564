/*
 * Copies the views with ids lv_company and sidebar_letters from the given source into the
 * activity's two fields, and sets both fields back to null on unbind so the activity no longer
 * holds them.
 */
package com.lordera.qichechaoren.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class SelectLogisticsCompanyActivity$$ViewBinder<T extends com.lordera.qichechaoren.activity.SelectLogisticsCompanyActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing from the source; castView then hands the view
    // back as the field's declared type.
    target.lvCompany = finder.castView((View) finder.findRequiredView(source, R.id.lv_company, "field 'lvCompany'"), R.id.lv_company, "field 'lvCompany'");
    target.sidebarLetters = finder.castView((View) finder.findRequiredView(source, R.id.sidebar_letters, "field 'sidebarLetters'"), R.id.sidebar_letters, "field 'sidebarLetters'");
  }

  @Override
  public void unbind(T target) {
    target.lvCompany = null;
    target.sidebarLetters = null;
  }
}
