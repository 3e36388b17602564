/*
 * Looks up each of the four image views whose ids the holder declares in its @Bind annotations and
 * assigns it to the matching field. Each view is cast to the field's type as it is assigned. In
 * unbind, the same four fields are set back to null.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class Extra142ViewCreator$ViewHolder$$ViewBinder<T extends Extra142ViewCreator$ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing under source rather than leaving the field null.
   * The quoted field name is what its failure message reports.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559407, "field 'ivLeft1'");
    target.ivLeft1 = finder.castView(view, 2131559407, "field 'ivLeft1'");
    view = finder.findRequiredView(source, 2131559408, "field 'ivRight1'");
    target.ivRight1 = finder.castView(view, 2131559408, "field 'ivRight1'");
    view = finder.findRequiredView(source, 2131559409, "field 'ivRight2'");
    target.ivRight2 = finder.castView(view, 2131559409, "field 'ivRight2'");
    view = finder.findRequiredView(source, 2131559413, "field 'ivRight3'");
    target.ivRight3 = finder.castView(view, 2131559413, "field 'ivRight3'");
  }

  /**
   * Clears exactly the fields bind set, so a new bind is needed before the holder's image fields
   * are used again.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft1 = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.ivRight3 = null;
  }
}
