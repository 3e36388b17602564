/*
 * Attaches a logistics track row's five views to its holder. bind looks up each required view by
 * id, reporting the quoted field name when one is missing, and casts it to the field's type.
 * line_1 is stored uncast as a plain View. unbind nulls all five fields.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // This is the view that bindTrack makes invisible on the first row and visible on the rest.
    view = finder.findRequiredView(source, R.id.line_1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status_left, "field 'mLlStatusLeft'");
    target.mLlStatusLeft = finder.castView(view, R.id.ll_status_left, "field 'mLlStatusLeft'");
    view = finder.findRequiredView(source, R.id.tv_contnet, "field 'mTvContnet'");
    target.mTvContnet = finder.castView(view, R.id.tv_contnet, "field 'mTvContnet'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mLine1 = null;
    target.mIvStatus = null;
    target.mLlStatusLeft = null;
    target.mTvContnet = null;
    target.mTvTime = null;
  }
}
