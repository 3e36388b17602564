/*
 * Connects the image and the two texts of the empty-list row to the fields of EmptyViewHolder, and
 * clears those fields on unbind.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is missing fails with the quoted field name; each view found is cast to
    // its field's type.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty_hint, "field 'mTvEmptyHint'");
    target.mTvEmptyHint = finder.castView(view, R.id.tv_empty_hint, "field 'mTvEmptyHint'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the holder's view references.
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyHint = null;
  }
}
