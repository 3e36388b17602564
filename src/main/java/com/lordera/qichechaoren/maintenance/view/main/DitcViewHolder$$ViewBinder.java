/*
 * Connects the four views of a maintenance category row to the fields of DitcViewHolder, and
 * clears those fields again on unbind.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class DitcViewHolder$$ViewBinder<T extends DitcViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and cast to its field's type; a missing id fails with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.rb_choose, "field 'mRbChoose'");
    target.mRbChoose = finder.castView(view, R.id.rb_choose, "field 'mRbChoose'");
    view = finder.findRequiredView(source, R.id.tv_ditc_name, "field 'mTvDitcName'");
    target.mTvDitcName = finder.castView(view, R.id.tv_ditc_name, "field 'mTvDitcName'");
    view = finder.findRequiredView(source, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
    target.mTvDitcHint = finder.castView(view, R.id.tv_ditc_hint, "field 'mTvDitcHint'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references after unbinding.
    target.mRbChoose = null;
    target.mTvDitcName = null;
    target.mTvDitcHint = null;
    target.mTvEdit = null;
  }
}
