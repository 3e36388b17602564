/*
 * Connects TabWindow's annotated view fields to the inflated layout. bind looks up each required
 * view by its id in the source view and casts it into the matching field, and unbind sets those
 * five fields back to null.
 */
package com.lordera.qichechaoren.widget;

import android.view.View;

import butterknife.ButterKnife;

public class TabWindow$$ViewBinder<T extends TabWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is reported when the id is not found.
    view = finder.findRequiredView(source, 2131757295, "field 'mLvLevelOne'");
    target.mLvLevelOne = finder.castView(view, 2131757295, "field 'mLvLevelOne'");
    view = finder.findRequiredView(source, 2131757296, "field 'mLvLevelTwo'");
    target.mLvLevelTwo = finder.castView(view, 2131757296, "field 'mLvLevelTwo'");
    view = finder.findRequiredView(source, 2131757297, "field 'mLvLevelThree'");
    target.mLvLevelThree = finder.castView(view, 2131757297, "field 'mLvLevelThree'");
    view = finder.findRequiredView(source, 2131756953, "field 'mLlArea'");
    target.mLlArea = finder.castView(view, 2131756953, "field 'mLlArea'");
    view = finder.findRequiredView(source, 2131757298, "field 'mIvBlank'");
    target.mIvBlank = finder.castView(view, 2131757298, "field 'mIvBlank'");
  }

  @Override public void unbind(T target) {
    target.mLvLevelOne = null;
    target.mLvLevelTwo = null;
    target.mLvLevelThree = null;
    target.mLlArea = null;
    target.mIvBlank = null;
  }
}
