/*
 * Connects the seven view fields of BaoyangActivityV2 to views found in the given source, and
 * releases them again, under the ButterKnife ViewBinder contract.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class BaoyangActivityV2$$ViewBinder<T extends BaoyangActivityV2> implements ViewBinder<T> {
  /**
   * Each field is looked up by id and cast to its declared type. findRequiredView fails with an
   * exception naming the field when the id is absent, so every one of these views must exist in
   * the inflated layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_baoyang_item, "field 'll_baoyang_item'");
    target.ll_baoyang_item = finder.castView(view, R.id.ll_baoyang_item, "field 'll_baoyang_item'");
    view = finder.findRequiredView(source, R.id.rl_recommendation_count, "field 'rl_recommendation_count'");
    target.rl_recommendation_count = finder.castView(view, R.id.rl_recommendation_count, "field 'rl_recommendation_count'");
    view = finder.findRequiredView(source, R.id.tv_recommendation_count, "field 'tv_recommendation_count'");
    target.tv_recommendation_count = finder.castView(view, R.id.tv_recommendation_count, "field 'tv_recommendation_count'");
    view = finder.findRequiredView(source, R.id.lv_baoyang_content, "field 'mExpandView'");
    target.mExpandView = finder.castView(view, R.id.lv_baoyang_content, "field 'mExpandView'");
    view = finder.findRequiredView(source, R.id.iv_all_select, "field 'iv_all_select'");
    target.iv_all_select = finder.castView(view, R.id.iv_all_select, "field 'iv_all_select'");
    view = finder.findRequiredView(source, R.id.tv_cart_button, "field 'tv_cart_button'");
    target.tv_cart_button = finder.castView(view, R.id.tv_cart_button, "field 'tv_cart_button'");
    view = finder.findRequiredView(source, R.id.tv_cart_price, "field 'tv_cart_price'");
    target.tv_cart_price = finder.castView(view, R.id.tv_cart_price, "field 'tv_cart_price'");
  }

  /**
   * Nulls the same seven fields so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_baoyang_item = null;
    target.rl_recommendation_count = null;
    target.tv_recommendation_count = null;
    target.mExpandView = null;
    target.iv_all_select = null;
    target.tv_cart_button = null;
    target.tv_cart_price = null;
  }
}
