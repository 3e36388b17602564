/*
 * Binds the tab row's text view to its holder: bind looks up the required tv_content view in the
 * source and casts it to the field's type, and unbind clears the field again.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class AdapterTabWindow$ViewHolder$$ViewBinder<T extends AdapterTabWindow$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
  }
}
