/*
 * Connects the maintenance screen's layout to MaintenanceActivity. bind() looks up each required
 * view in source and casts five of them into the activity's view fields. It also gives six views
 * debounced click listeners that call the activity's handler methods. unbind() clears only those
 * five view fields.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.lordera.qichechaoren.R;

public class MaintenanceActivity$$ViewBinder<T extends MaintenanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of each lookup names the field or method, and is used in the failure message
   * when the id is missing from source. Each lookup is required, so a layout without one of these
   * ids fails here instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_carname, "field 'mTvCarname'");
    target.mTvCarname = finder.castView(view, R.id.tv_carname, "field 'mTvCarname'");
    view = finder.findRequiredView(source, R.id.tv_carinfo, "field 'mTvCarinfo'");
    target.mTvCarinfo = finder.castView(view, R.id.tv_carinfo, "field 'mTvCarinfo'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'");
    target.mRvData = finder.castView(view, R.id.rv_data, "field 'mRvData'");
    view = finder.findRequiredView(source, R.id.tv_allprice, "field 'mTvAllPrice'");
    target.mTvAllPrice = finder.castView(view, R.id.tv_allprice, "field 'mTvAllPrice'");
    // tv_buy is the one view that is both stored and clickable, so the same looked-up view
    // receives the listener right after the cast.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'buy'");
    target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.buy();
      }
    });
    // The remaining five clickable views are not kept in fields, so unbind has nothing of theirs
    // to clear. DebouncingOnClickListener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'editCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.editCar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'changeCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeCar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onlineservice, "method 'onLineService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLineService();
      }
    });
  }

  /**
   * The listeners set in bind stay on their views. Only the field references are dropped here.
   */
  @Override public void unbind(T target) {
    target.mTvCarname = null;
    target.mTvCarinfo = null;
    target.mRvData = null;
    target.mTvAllPrice = null;
    target.mTvBuy = null;
  }
}
