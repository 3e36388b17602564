/*
 * Fills AddActivity's view fields from an inflated layout and clears them again. bind looks up
 * fourteen views in source, casts each to its field's type and stores it on the target. unbind
 * sets the same fourteen fields back to null. bind therefore has to run before the activity
 * touches any of these fields, and nothing should read them after unbind.
 */
package com.lordera.qichechaoren.activity.refuel;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AddActivity$$ViewBinder<T extends AddActivity> implements ViewBinder<T> {
  /**
   * source is the view the activity passes to ButterKnife.bind, here the container AddActivity
   * inflates its layout into. Lookups use findRequiredView, so a missing id stops binding with an
   * error instead of leaving a null field. The quoted field text only names the field in that
   * error.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493589, "field 'tvZsh'");
    target.tvZsh = finder.castView(view, 2131493589, "field 'tvZsh'");
    view = finder.findRequiredView(source, 2131493590, "field 'ivZsh'");
    target.ivZsh = finder.castView(view, 2131493590, "field 'ivZsh'");
    view = finder.findRequiredView(source, 2131493588, "field 'llZsh'");
    target.llZsh = finder.castView(view, 2131493588, "field 'llZsh'");
    view = finder.findRequiredView(source, 2131493592, "field 'tvZsy'");
    target.tvZsy = finder.castView(view, 2131493592, "field 'tvZsy'");
    view = finder.findRequiredView(source, 2131493593, "field 'ivZsy'");
    target.ivZsy = finder.castView(view, 2131493593, "field 'ivZsy'");
    view = finder.findRequiredView(source, 2131493591, "field 'llZsy'");
    target.llZsy = finder.castView(view, 2131493591, "field 'llZsy'");
    view = finder.findRequiredView(source, 2131493596, "field 'etName'");
    target.etName = finder.castView(view, 2131493596, "field 'etName'");
    view = finder.findRequiredView(source, 2131493310, "field 'etPhone'");
    target.etPhone = finder.castView(view, 2131493310, "field 'etPhone'");
    view = finder.findRequiredView(source, 2131493601, "field 'etNo'");
    target.etNo = finder.castView(view, 2131493601, "field 'etNo'");
    view = finder.findRequiredView(source, 2131493604, "field 'rb_price_100'");
    target.rb_price_100 = finder.castView(view, 2131493604, "field 'rb_price_100'");
    view = finder.findRequiredView(source, 2131493605, "field 'rb_price_200'");
    target.rb_price_200 = finder.castView(view, 2131493605, "field 'rb_price_200'");
    view = finder.findRequiredView(source, 2131493606, "field 'btBuy'");
    target.btBuy = finder.castView(view, 2131493606, "field 'btBuy'");
    view = finder.findRequiredView(source, 2131493586, "field 'slAdd'");
    target.slAdd = finder.castView(view, 2131493586, "field 'slAdd'");
    view = finder.findRequiredView(source, 2131493607, "field 'tvHint'");
    target.tvHint = finder.castView(view, 2131493607, "field 'tvHint'");
  }

  /**
   * Clears every reference that bind assigned, so the activity no longer holds any of these views.
   */
  @Override
  public void unbind(T target) {
    target.tvZsh = null;
    target.ivZsh = null;
    target.llZsh = null;
    target.tvZsy = null;
    target.ivZsy = null;
    target.llZsy = null;
    target.etName = null;
    target.etPhone = null;
    target.etNo = null;
    target.rb_price_100 = null;
    target.rb_price_200 = null;
    target.btBuy = null;
    target.slAdd = null;
    target.tvHint = null;
  }
}
