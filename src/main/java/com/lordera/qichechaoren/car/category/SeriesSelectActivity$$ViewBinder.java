package com.lordera.qichechaoren.car.category;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the activity's two views: for each one it looks up the required view by id in `source`,
 * which fails if the view is absent, and casts it into the target field.
 */
public class SeriesSelectActivity$$ViewBinder<T extends com.lordera.qichechaoren.car.category.SeriesSelectActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690362, "field 'mTvSeriesTip'");
    target.mTvSeriesTip = finder.castView(view, 2131690362, "field 'mTvSeriesTip'");
    view = finder.findRequiredView(source, 2131690361, "field 'mLvSeriesList'");
    target.mLvSeriesList = finder.castView(view, 2131690361, "field 'mLvSeriesList'");
  }

  /**
   * Clears both view fields so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvSeriesTip = null;
    target.mLvSeriesList = null;
  }
}
