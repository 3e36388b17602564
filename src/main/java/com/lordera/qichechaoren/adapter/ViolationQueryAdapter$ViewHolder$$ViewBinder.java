/*
 * Fills the seven text fields of the violation-record row holder from a row view and clears them
 * again. ViolationQueryAdapter's holder triggers it through ButterKnife.bind in its constructor.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class ViolationQueryAdapter$ViewHolder$$ViewBinder<T extends ViolationQueryAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_violation_query_time, "field 'mTvTime'"), R.id.tv_violation_query_time, "field 'mTvTime'");
    target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvAddressTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_title, "field 'mTvAddressTitle'"), R.id.tv_address_title, "field 'mTvAddressTitle'");
    target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_cards, "field 'mTvAddress'"), R.id.tv_mine_cards, "field 'mTvAddress'");
    target.mTvDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_violation_query_detail, "field 'mTvDetail'"), R.id.tv_violation_query_detail, "field 'mTvDetail'");
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_violation_query_money, "field 'mTvMoney'"), R.id.tv_violation_query_money, "field 'mTvMoney'");
    target.mTvScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_text, "field 'mTvScore'"), R.id.tv_text, "field 'mTvScore'");
  }

  /**
   * Drops every view reference the holder keeps.
   */
  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvAddressTitle = null;
    target.mTvAddress = null;
    target.mTvDetail = null;
    target.mTvMoney = null;
    target.mTvScore = null;
  }
}
