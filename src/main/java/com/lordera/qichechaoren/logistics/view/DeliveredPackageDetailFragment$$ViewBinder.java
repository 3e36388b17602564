/*
 * Wires the five view fields of DeliveredPackageDetailFragment. bind looks each view up in the
 * given source by numeric id and, for typed fields, casts it to the field's type; unbind sets
 * every field back to null. ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView drive these two calls.
 */
package com.lordera.qichechaoren.logistics.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class DeliveredPackageDetailFragment$$ViewBinder<T extends DeliveredPackageDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the view is absent, so
    // a layout that lacks the view is caught at bind time.
    view = finder.findRequiredView(source, 2131756507, "field 'mItemCount'");
    target.mItemCount = finder.castView(view, 2131756507, "field 'mItemCount'");
    view = finder.findRequiredView(source, 2131756508, "field 'mPackageStatusName'");
    target.mPackageStatusName = finder.castView(view, 2131756508, "field 'mPackageStatusName'");
    view = finder.findRequiredView(source, 2131756510, "field 'mTvLatestLogistics'");
    target.mTvLatestLogistics = finder.castView(view, 2131756510, "field 'mTvLatestLogistics'");
    view = finder.findRequiredView(source, 2131756509, "field 'mLayoutLatestLogistics'");
    // The field is declared as a plain View, so no cast is needed.
    target.mLayoutLatestLogistics = view;
    view = finder.findRequiredView(source, 2131756512, "field 'mPackageItemList'");
    target.mPackageItemList = finder.castView(view, 2131756512, "field 'mPackageItemList'");
  }

  /**
   * Clearing the references lets the destroyed view hierarchy be collected while the fragment
   * object lives on.
   */
  @Override public void unbind(T target) {
    target.mItemCount = null;
    target.mPackageStatusName = null;
    target.mTvLatestLogistics = null;
    target.mLayoutLatestLogistics = null;
    target.mPackageItemList = null;
  }
}
