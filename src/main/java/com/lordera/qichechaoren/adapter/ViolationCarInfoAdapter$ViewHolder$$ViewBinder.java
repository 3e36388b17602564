/*
 * Fills the four view fields of the car-info row holder from a row view and clears them again.
 * ViolationCarInfoAdapter's holder gets its views this way, through ButterKnife.bind in its
 * constructor.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class ViolationCarInfoAdapter$ViewHolder$$ViewBinder<T extends ViolationCarInfoAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source, or findRequiredView throws with the quoted field name. castView
   * then casts the found view to the field's declared type.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mRl_info = finder.castView((View) finder.findRequiredView(source, R.id.rl_info, "field 'mRl_info'"), R.id.rl_info, "field 'mRl_info'");
    target.mRl_bg = finder.castView((View) finder.findRequiredView(source, R.id.rl_bg, "field 'mRl_bg'"), R.id.rl_bg, "field 'mRl_bg'");
    target.mTvSearchId = finder.castView((View) finder.findRequiredView(source, R.id.tv_search_id, "field 'mTvSearchId'"), R.id.tv_search_id, "field 'mTvSearchId'");
    target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
  }

  /**
   * Nulls every field so the holder no longer references the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mRl_info = null;
    target.mRl_bg = null;
    target.mTvSearchId = null;
    target.mTvStatus = null;
  }
}
