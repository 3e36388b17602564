/*
 * Binds the icon, title and enter views of a SpecialElementView by numeric id through the finder,
 * casting each to its field type; unbind clears all three so the target no longer holds them.
 */
package com.lordera.qichechaoren.search.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SpecialElementView$$ViewBinder<T extends com.lordera.qichechaoren.search.widget.SpecialElementView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755146, "field 'mIcon'");
    target.mIcon = finder.castView(view, 2131755146, "field 'mIcon'");
    view = finder.findRequiredView(source, 2131755147, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131755147, "field 'mTitle'");
    // mEnter is the view that SpecialElementView.setData attaches its click handler to.
    view = finder.findRequiredView(source, 2131756934, "field 'mEnter'");
    target.mEnter = finder.castView(view, 2131756934, "field 'mEnter'");
  }

  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mEnter = null;
  }
}
