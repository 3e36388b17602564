/*
 * Binds the views of CarDetailFragment's layout to its fields and clears them again. bind looks up
 * each view in source by its integer id through Butter Knife's Finder and casts it to the field's
 * type; the string argument names the field in the error raised when a view is missing or has the
 * wrong type. unbind sets the same eleven fields back to null. CarDetailFragment reaches this
 * class through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so its
 * view fields are non-null only between those two calls.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.framework.widget.CarWashingAdvertView;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.composite.TrafficView;
import com.lordera.qichechaoren.framework.widget.composite.ViolationPreviewView;

public class CarDetailFragment$$ViewBinder<T extends CarDetailFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mIvCarBrandLogo = (XCRoundRectImageView) finder.castView((View) finder.findRequiredView(source, 2131756385, "field 'mIvCarBrandLogo'"), 2131756385, "field 'mIvCarBrandLogo'");
    target.mTvCarSeries = (TextView) finder.castView((View) finder.findRequiredView(source, 2131756408, "field 'mTvCarSeries'"), 2131756408, "field 'mTvCarSeries'");
    target.mTvTrafficRestriction = (TextView) finder.castView((View) finder.findRequiredView(source, 2131756421, "field 'mTvTrafficRestriction'"), 2131756421, "field 'mTvTrafficRestriction'");
    target.mTvCarLicenseNumber = (TextView) finder.castView((View) finder.findRequiredView(source, 2131756411, "field 'mTvCarLicenseNumber'"), 2131756411, "field 'mTvCarLicenseNumber'");
    // The field is typed View, so the found view is assigned without castView; findRequiredView
    // still fails if the id is absent.
    target.mIvIsDefaultCar = (View) finder.findRequiredView(source, 2131756412, "field 'mIvIsDefaultCar'");
    target.mLayoutLicenseNumber = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131756409, "field 'mLayoutLicenseNumber'"), 2131756409, "field 'mLayoutLicenseNumber'");
    target.mLayoutCarEdit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131756420, "field 'mLayoutCarEdit'"), 2131756420, "field 'mLayoutCarEdit'");
    target.mLayoutCarInfo = (ScrollView) finder.castView((View) finder.findRequiredView(source, 2131756406, "field 'mLayoutCarInfo'"), 2131756406, "field 'mLayoutCarInfo'");
    target.mCarWashing = (CarWashingAdvertView) finder.castView((View) finder.findRequiredView(source, 2131756422, "field 'mCarWashing'"), 2131756422, "field 'mCarWashing'");
    target.mViolationPreview = (ViolationPreviewView) finder.castView((View) finder.findRequiredView(source, 2131756413, "field 'mViolationPreview'"), 2131756413, "field 'mViolationPreview'");
    target.mTraffic = (TrafficView) finder.castView((View) finder.findRequiredView(source, 2131756423, "field 'mTraffic'"), 2131756423, "field 'mTraffic'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the destroyed view hierarchy be released while the fragment
    // lives on; the fragment's advert and violation listeners test these fields for null before
    // using them.
    target.mIvCarBrandLogo = null;
    target.mTvCarSeries = null;
    target.mTvTrafficRestriction = null;
    target.mTvCarLicenseNumber = null;
    target.mIvIsDefaultCar = null;
    target.mLayoutLicenseNumber = null;
    target.mLayoutCarEdit = null;
    target.mLayoutCarInfo = null;
    target.mCarWashing = null;
    target.mViolationPreview = null;
    target.mTraffic = null;
  }
}
