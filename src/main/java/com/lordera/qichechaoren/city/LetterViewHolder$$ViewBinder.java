/*
 * ButterKnife binder for LetterViewHolder. It finds the required tv_letter view, stores it in
 * mTvLetter, and nulls that field on unbind.
 */
package com.lordera.qichechaoren.city;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class LetterViewHolder$$ViewBinder<T extends LetterViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'mTvLetter'");
    target.mTvLetter = finder.castView(view, R.id.tv_letter, "field 'mTvLetter'");
  }

  @Override public void unbind(T target) {
    target.mTvLetter = null;
  }
}
