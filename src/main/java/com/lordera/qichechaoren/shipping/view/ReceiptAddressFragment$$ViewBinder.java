/*
 * Binds ReceiptAddressFragment's address list and pull-to-refresh container to their views by id,
 * and clears both fields on unbind.
 */
package com.lordera.qichechaoren.shipping.view;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class ReceiptAddressFragment$$ViewBinder<T extends ReceiptAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and castView fails on a wrong
    // view type; both failures name the quoted field.
    target.mRvAddressList = finder.castView(finder.findRequiredView(source, R.id.rv_address_list, "field 'mRvAddressList'"), R.id.rv_address_list, "field 'mRvAddressList'");
    target.mPtr = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views after unbind.
    target.mRvAddressList = null;
    target.mPtr = null;
  }
}
