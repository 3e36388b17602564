/*
 * Attaches the five views that the undelivered-package detail fragment reads to its fields, and
 * detaches them again. In bind, each view is looked up by id in the source through the finder as a
 * required view, and the result is cast to the type of the field that receives it. The quoted
 * string names the field, so a failed lookup or cast can report which binding broke.
 */
package com.lordera.qichechaoren.logistics.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class UndeliveredPackageDetailFragment$$ViewBinder<T extends com.lordera.qichechaoren.logistics.view.UndeliveredPackageDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756507, "field 'mItemCount'");
    target.mItemCount = finder.castView(view, 2131756507, "field 'mItemCount'");
    view = finder.findRequiredView(source, 2131756508, "field 'mPackageStatusName'");
    target.mPackageStatusName = finder.castView(view, 2131756508, "field 'mPackageStatusName'");
    view = finder.findRequiredView(source, 2131756510, "field 'mTvLatestLogistics'");
    target.mTvLatestLogistics = finder.castView(view, 2131756510, "field 'mTvLatestLogistics'");
    view = finder.findRequiredView(source, 2131756509, "field 'mLayoutLatestLogistics'");
    target.mLayoutLatestLogistics = finder.castView(view, 2131756509, "field 'mLayoutLatestLogistics'");
    view = finder.findRequiredView(source, 2131756512, "field 'mPackageItemList'");
    target.mPackageItemList = finder.castView(view, 2131756512, "field 'mPackageItemList'");
  }

  /**
   * Nulls the same five fields that bind filled. The fragment reaches this through
   * ButterKnife.unbind in onDestroyView, so it keeps no reference to views that have been torn
   * down.
   */
  @Override public void unbind(T target) {
    target.mItemCount = null;
    target.mPackageStatusName = null;
    target.mTvLatestLogistics = null;
    target.mLayoutLatestLogistics = null;
    target.mPackageItemList = null;
  }
}
