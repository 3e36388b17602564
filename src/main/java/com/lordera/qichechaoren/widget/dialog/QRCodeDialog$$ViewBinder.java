/*
 * Binds the four annotated QRCodeDialog views by id when ButterKnife.bind runs, and clears them on
 * unbind. findRequiredView fails when an id is absent, naming the field in its message, and
 * castView gives each view its field's type.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class QRCodeDialog$$ViewBinder<T extends QRCodeDialog> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756355, "field 'mCloseDialog'");
    target.mCloseDialog = finder.castView(view, 2131756355, "field 'mCloseDialog'");
    view = finder.findRequiredView(source, 2131756357, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, 2131756357, "field 'mQrCode'");
    view = finder.findRequiredView(source, 2131756356, "field 'mSquareLayout'");
    target.mSquareLayout = finder.castView(view, 2131756356, "field 'mSquareLayout'");
    view = finder.findRequiredView(source, 2131756358, "field 'mExpiryDate'");
    target.mExpiryDate = finder.castView(view, 2131756358, "field 'mExpiryDate'");
  }

  /**
   * Sets each view field to null so the dialog stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mCloseDialog = null;
    target.mQrCode = null;
    target.mSquareLayout = null;
    target.mExpiryDate = null;
  }
}
