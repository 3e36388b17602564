/*
 * Wires the views of a CarPreviewFragment. bind looks up each required view by its resource id in
 * the source, casts it to the type of the matching field and stores it there. unbind sets the same
 * seven fields back to null. findRequiredView throws with the quoted field description when a view
 * is absent, so bind must run on a hierarchy inflated from the matching layout.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;

import butterknife.ButterKnife;

public class CarPreviewFragment$$ViewBinder<T extends com.lordera.qichechaoren.car.center.CarPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756385, "field 'mIvCarBrandLogo'");
    target.mIvCarBrandLogo = finder.castView(view, 2131756385, "field 'mIvCarBrandLogo'");
    view = finder.findRequiredView(source, 2131756408, "field 'mTvCarSeries'");
    target.mTvCarSeries = finder.castView(view, 2131756408, "field 'mTvCarSeries'");
    view = finder.findRequiredView(source, 2131756410, "field 'mTvTrafficRestriction'");
    target.mTvTrafficRestriction = finder.castView(view, 2131756410, "field 'mTvTrafficRestriction'");
    view = finder.findRequiredView(source, 2131756411, "field 'mTvCarLicenseNumber'");
    target.mTvCarLicenseNumber = finder.castView(view, 2131756411, "field 'mTvCarLicenseNumber'");
    view = finder.findRequiredView(source, 2131756412, "field 'mIvIsDefaultCar'");
    // mIvIsDefaultCar is declared as a plain View, so the found view is stored without a cast.
    target.mIvIsDefaultCar = view;
    view = finder.findRequiredView(source, 2131756409, "field 'mLayoutLicenseNumber'");
    target.mLayoutLicenseNumber = finder.castView(view, 2131756409, "field 'mLayoutLicenseNumber'");
    view = finder.findRequiredView(source, 2131756420, "field 'mLayoutCarEdit'");
    target.mLayoutCarEdit = finder.castView(view, 2131756420, "field 'mLayoutCarEdit'");
  }

  /**
   * ButterKnife.unbind, called from the fragment's onDestroyView, reaches this method. Clearing
   * the fields drops the fragment's references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mIvCarBrandLogo = null;
    target.mTvCarSeries = null;
    target.mTvTrafficRestriction = null;
    target.mTvCarLicenseNumber = null;
    target.mIvIsDefaultCar = null;
    target.mLayoutLicenseNumber = null;
    target.mLayoutCarEdit = null;
  }
}
