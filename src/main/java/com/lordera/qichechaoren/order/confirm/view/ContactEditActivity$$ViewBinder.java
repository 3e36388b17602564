/*
 * Connects ContactEditActivity's seven view fields to the views found in the given source and
 * clears them again. bind looks up each id as a required view and casts it to the field's type.
 * unbind nulls the same fields so the activity no longer holds those views.
 */
package com.lordera.qichechaoren.order.confirm.view;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ContactEditActivity$$ViewBinder<T extends ContactEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup throws with the field named in its message if the id is missing from
    // source, so the layout must contain all seven views.
    View view;
    view = finder.findRequiredView(source, 2131755544, "field 'mTvContactName'");
    target.mTvContactName = finder.castView(view, 2131755544, "field 'mTvContactName'");
    view = finder.findRequiredView(source, 2131755545, "field 'mEtContactName'");
    target.mEtContactName = finder.castView(view, 2131755545, "field 'mEtContactName'");
    view = finder.findRequiredView(source, 2131755543, "field 'mLayoutContactName'");
    target.mLayoutContactName = finder.castView(view, 2131755543, "field 'mLayoutContactName'");
    view = finder.findRequiredView(source, 2131755547, "field 'mTvContactPhone'");
    target.mTvContactPhone = finder.castView(view, 2131755547, "field 'mTvContactPhone'");
    view = finder.findRequiredView(source, 2131755548, "field 'mEtContactPhone'");
    target.mEtContactPhone = finder.castView(view, 2131755548, "field 'mEtContactPhone'");
    view = finder.findRequiredView(source, 2131755546, "field 'mLayoutContactPhone'");
    target.mLayoutContactPhone = finder.castView(view, 2131755546, "field 'mLayoutContactPhone'");
    view = finder.findRequiredView(source, 2131755408, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, 2131755408, "field 'mBtnSave'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the seven fields that bind assigned; a field added to bind needs a matching
    // line here.
    target.mTvContactName = null;
    target.mEtContactName = null;
    target.mLayoutContactName = null;
    target.mTvContactPhone = null;
    target.mEtContactPhone = null;
    target.mLayoutContactPhone = null;
    target.mBtnSave = null;
  }
}
