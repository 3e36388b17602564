/*
 * Assigns CardListActivity's four view fields from the source view, failing on any missing id
 * through findRequiredView. unbind resets the same four fields to null.
 */
package com.lordera.qichechaoren.activity.refuel;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493154, "field 'mListView'");
    target.mListView = finder.castView(view, 2131493154, "field 'mListView'");
    view = finder.findRequiredView(source, 2131493525, "field 'll_nodata'");
    target.ll_nodata = finder.castView(view, 2131493525, "field 'll_nodata'");
    view = finder.findRequiredView(source, 2131493607, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, 2131493607, "field 'tv_hint'");
    view = finder.findRequiredView(source, 2131493608, "field 'bt_add'");
    target.bt_add = finder.castView(view, 2131493608, "field 'bt_add'");
  }

  /**
   * After this the activity holds none of the four views bound above.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.ll_nodata = null;
    target.tv_hint = null;
    target.bt_add = null;
  }
}
