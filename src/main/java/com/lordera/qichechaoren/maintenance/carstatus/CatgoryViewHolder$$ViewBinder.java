/*
 * Fills the category view holder's name, data layout and root view fields with views found by id
 * in the source. Each view is cast to its field's type, and unbind nulls the same three fields.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class CatgoryViewHolder$$ViewBinder<T extends com.lordera.qichechaoren.maintenance.carstatus.CatgoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756126, "field 'mName'");
    target.mName = finder.castView(view, 2131756126, "field 'mName'");
    view = finder.findRequiredView(source, 2131755386, "field 'mLayoutData'");
    target.mLayoutData = finder.castView(view, 2131755386, "field 'mLayoutData'");
    view = finder.findRequiredView(source, 2131756167, "field 'mRootView'");
    target.mRootView = finder.castView(view, 2131756167, "field 'mRootView'");
  }

  /**
   * This releases the holder's references to all three views, in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mLayoutData = null;
    target.mRootView = null;
  }
}
