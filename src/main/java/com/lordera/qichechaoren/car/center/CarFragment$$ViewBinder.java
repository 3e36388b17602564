/*
 * Copies views out of an inflated layout into the fields of a CarFragment and clears them again.
 * bind looks up each of fifteen required ids in source through the ButterKnife Finder, casts the
 * view to the type of its target field and stores it. unbind sets the same fifteen fields back to
 * null. CarFragment calls ButterKnife.bind after inflating its layout and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;

import com.lordera.qichechaoren.R;

import butterknife.ButterKnife;

public class CarFragment$$ViewBinder<T extends com.lordera.qichechaoren.car.center.CarFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is absent from source, and castView throws when the found
     * view is not of the field's type. The quoted field text is the name those failure messages
     * carry. A layout missing any of these ids stops the binding at that field and leaves the
     * later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mBtnCarEdit = finder.castView((View) finder.findRequiredView(source, R.id.btn_car_edit, "field 'mBtnCarEdit'"), R.id.btn_car_edit, "field 'mBtnCarEdit'");
        target.mTvCarSeries = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_series, "field 'mTvCarSeries'"), R.id.tv_car_series, "field 'mTvCarSeries'");
        target.mTvTrafficRestriction = finder.castView((View) finder.findRequiredView(source, R.id.tv_traffic_restriction, "field 'mTvTrafficRestriction'"), R.id.tv_traffic_restriction, "field 'mTvTrafficRestriction'");
        target.mTvCarLicenseNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_license_number, "field 'mTvCarLicenseNumber'"), R.id.tv_car_license_number, "field 'mTvCarLicenseNumber'");
        target.mIvIsDefaultCar = finder.castView((View) finder.findRequiredView(source, R.id.iv_is_default_car, "field 'mIvIsDefaultCar'"), R.id.iv_is_default_car, "field 'mIvIsDefaultCar'");
        target.mLayoutLicenseNumber = finder.castView((View) finder.findRequiredView(source, R.id.rl_car_info, "field 'mLayoutLicenseNumber'"), R.id.rl_car_info, "field 'mLayoutLicenseNumber'");
        target.mIvCarBrandLogo = finder.castView((View) finder.findRequiredView(source, R.id.iv_car_logo, "field 'mIvCarBrandLogo'"), R.id.iv_car_logo, "field 'mIvCarBrandLogo'");
        // The view with id ll_car is stored in a field declared as ScrollView in CarFragment, so
        // that layout element has to be a ScrollView or a subclass of it for the cast to succeed.
        target.mLayoutCarInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_car, "field 'mLayoutCarInfo'"), R.id.ll_car, "field 'mLayoutCarInfo'");
        // The view found here is the custom ViolationPreviewView; CarFragment registers itself on
        // it for refresh and preview callbacks.
        target.mViolationPreview = finder.castView((View) finder.findRequiredView(source, R.id.violation_preview, "field 'mViolationPreview'"), R.id.violation_preview, "field 'mViolationPreview'");
        target.mSwTrafficRestrictionRemind = finder.castView((View) finder.findRequiredView(source, R.id.sw_traffic_restriction_remind, "field 'mSwTrafficRestrictionRemind'"), R.id.sw_traffic_restriction_remind, "field 'mSwTrafficRestrictionRemind'");
        target.mLayoutTrafficRemind = finder.castView((View) finder.findRequiredView(source, R.id.rl_car_traffic_remind, "field 'mLayoutTrafficRemind'"), R.id.rl_car_traffic_remind, "field 'mLayoutTrafficRemind'");
        target.mTvRemindTrafficTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_traffic_restriction_remind, "field 'mTvRemindTrafficTip'"), R.id.tv_traffic_restriction_remind, "field 'mTvRemindTrafficTip'");
        target.mIvRemindTrafficTip = finder.castView((View) finder.findRequiredView(source, R.id.iv_traffic_arrow, "field 'mIvRemindTrafficTip'"), R.id.iv_traffic_arrow, "field 'mIvRemindTrafficTip'");
        target.mLayoutTrafficRemindTip = finder.castView((View) finder.findRequiredView(source, R.id.rl_car_traffic_remind_tip, "field 'mLayoutTrafficRemindTip'"), R.id.rl_car_traffic_remind_tip, "field 'mLayoutTrafficRemindTip'");
        target.mLayoutTraffic = finder.castView((View) finder.findRequiredView(source, R.id.ll_traffic_remind, "field 'mLayoutTraffic'"), R.id.ll_traffic_remind, "field 'mLayoutTraffic'");
    }

    /**
     * Nulling every field lets the fragment drop its view references once its view is destroyed.
     * CarFragment's request listeners test mViolationPreview and mSwTrafficRestrictionRemind for
     * null to detect this state.
     */
    @Override
    public void unbind(T target) {
        target.mBtnCarEdit = null;
        target.mTvCarSeries = null;
        target.mTvTrafficRestriction = null;
        target.mTvCarLicenseNumber = null;
        target.mIvIsDefaultCar = null;
        target.mLayoutLicenseNumber = null;
        target.mIvCarBrandLogo = null;
        target.mLayoutCarInfo = null;
        target.mViolationPreview = null;
        target.mSwTrafficRestrictionRemind = null;
        target.mLayoutTrafficRemind = null;
        target.mTvRemindTrafficTip = null;
        target.mIvRemindTrafficTip = null;
        target.mLayoutTrafficRemindTip = null;
        target.mLayoutTraffic = null;
    }
}
