/*
 * Binds the eight view fields of ReceiptAddressEditActivity: each view is found by resource id in
 * the given source and cast to its field's type, and unbind sets every one of them back to null.
 * bind must run before the activity uses these fields.
 */
package com.lordera.qichechaoren.address.view;

import android.view.View;

public class ReceiptAddressEditActivity$$ViewBinder<T extends com.lordera.qichechaoren.address.view.ReceiptAddressEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view, then casts it. The quoted text names the field so an error can
    // report which view was missing or of the wrong type.
    view = finder.findRequiredView(source, 2131755890, "field 'mEtReceiptName'");
    target.mEtReceiptName = finder.castView(view, 2131755890, "field 'mEtReceiptName'");
    view = finder.findRequiredView(source, 2131755891, "field 'mEtAddressPhone'");
    target.mEtAddressPhone = finder.castView(view, 2131755891, "field 'mEtAddressPhone'");
    view = finder.findRequiredView(source, 2131755279, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, 2131755279, "field 'mTvCity'");
    view = finder.findRequiredView(source, 2131755278, "field 'mLlCity'");
    target.mLlCity = finder.castView(view, 2131755278, "field 'mLlCity'");
    view = finder.findRequiredView(source, 2131755683, "field 'mEtAddressDetail'");
    target.mEtAddressDetail = finder.castView(view, 2131755683, "field 'mEtAddressDetail'");
    view = finder.findRequiredView(source, 2131755893, "field 'mIvIsDefault'");
    target.mIvIsDefault = finder.castView(view, 2131755893, "field 'mIvIsDefault'");
    view = finder.findRequiredView(source, 2131755892, "field 'mBtnSetDefault'");
    // mBtnSetDefault is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.mBtnSetDefault = view;
    view = finder.findRequiredView(source, 2131755408, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, 2131755408, "field 'mBtnSave'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references after
   * ButterKnife.unbind runs in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mEtReceiptName = null;
    target.mEtAddressPhone = null;
    target.mTvCity = null;
    target.mLlCity = null;
    target.mEtAddressDetail = null;
    target.mIvIsDefault = null;
    target.mBtnSetDefault = null;
    target.mBtnSave = null;
  }
}
