/*
 * Connects AddCarActivity's view fields to the views in its content: bind looks up each field's
 * view by id and assigns it, and unbind sets the same fields back to null. bind has to run after
 * the layout is inflated into the source it searches, or a required lookup fails. unbind drops the
 * references so the activity no longer holds its views once unbound. Both methods cover the same
 * twenty-four fields, so a field added to one must be added to the other.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;

/**
 * It is typed on T extends AddCarActivity and writes the activity's package-private fields
 * directly, which only works because it sits in the same package.
 */
public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each required lookup fails with an exception
    // naming the field description if the view is absent, and castView fails the same way when the
    // view does not match the field's type.
    View view;
    view = finder.findRequiredView(source, 2131756793, "field 'mTvBrand'");
    target.mTvBrand = finder.castView(view, 2131756793, "field 'mTvBrand'");
    view = finder.findRequiredView(source, 2131756812, "field 'mIvBrandLogo'");
    target.mIvBrandLogo = finder.castView(view, 2131756812, "field 'mIvBrandLogo'");
    view = finder.findRequiredView(source, 2131756813, "field 'mTvBrandName'");
    target.mTvBrandName = finder.castView(view, 2131756813, "field 'mTvBrandName'");
    view = finder.findRequiredView(source, 2131756811, "field 'mLayoutBrandLayout'");
    target.mLayoutBrandLayout = finder.castView(view, 2131756811, "field 'mLayoutBrandLayout'");
    view = finder.findRequiredView(source, 2131756814, "field 'mTvBrandHint'");
    target.mTvBrandHint = finder.castView(view, 2131756814, "field 'mTvBrandHint'");
    view = finder.findRequiredView(source, 2131756815, "field 'mIvCanChooseBrand'");
    target.mIvCanChooseBrand = finder.castView(view, 2131756815, "field 'mIvCanChooseBrand'");
    // mLayoutCarBrand is declared as a plain View, so the found view is assigned without castView.
    // The same holds for mCarProvinceLayout, mLayoutDisplacementYear, mLayoutSaleModel and
    // mLayoutEngineModel.
    view = finder.findRequiredView(source, 2131756810, "field 'mLayoutCarBrand'");
    target.mLayoutCarBrand = view;
    view = finder.findRequiredView(source, 2131756835, "field 'mTvCarLicenseNumberTip'");
    target.mTvCarLicenseNumberTip = finder.castView(view, 2131756835, "field 'mTvCarLicenseNumberTip'");
    view = finder.findRequiredView(source, 2131756837, "field 'mTvCarLicenseProvince'");
    target.mTvCarLicenseProvince = finder.castView(view, 2131756837, "field 'mTvCarLicenseProvince'");
    view = finder.findRequiredView(source, 2131756836, "field 'mCarProvinceLayout'");
    target.mCarProvinceLayout = view;
    view = finder.findRequiredView(source, 2131756838, "field 'mEtCarLicenseNumber'");
    target.mEtCarLicenseNumber = finder.castView(view, 2131756838, "field 'mEtCarLicenseNumber'");
    view = finder.findRequiredView(source, 2131756820, "field 'mLayoutDisplacementYear'");
    target.mLayoutDisplacementYear = view;
    view = finder.findRequiredView(source, 2131756821, "field 'mTvDisplacementYearTip'");
    target.mTvDisplacementYearTip = finder.castView(view, 2131756821, "field 'mTvDisplacementYearTip'");
    view = finder.findRequiredView(source, 2131756822, "field 'mTvDisplacementYear'");
    target.mTvDisplacementYear = finder.castView(view, 2131756822, "field 'mTvDisplacementYear'");
    view = finder.findRequiredView(source, 2131756648, "field 'mLayoutSaleModel'");
    target.mLayoutSaleModel = view;
    view = finder.findRequiredView(source, 2131756649, "field 'mTvSaleModelTip'");
    target.mTvSaleModelTip = finder.castView(view, 2131756649, "field 'mTvSaleModelTip'");
    view = finder.findRequiredView(source, 2131756650, "field 'mTvSaleModel'");
    target.mTvSaleModel = finder.castView(view, 2131756650, "field 'mTvSaleModel'");
    view = finder.findRequiredView(source, 2131756889, "field 'mLayoutEngineModel'");
    target.mLayoutEngineModel = view;
    view = finder.findRequiredView(source, 2131756890, "field 'mTvEngineModelTip'");
    target.mTvEngineModelTip = finder.castView(view, 2131756890, "field 'mTvEngineModelTip'");
    view = finder.findRequiredView(source, 2131756891, "field 'mTvEngineModel'");
    target.mTvEngineModel = finder.castView(view, 2131756891, "field 'mTvEngineModel'");
    view = finder.findRequiredView(source, 2131756931, "field 'mLayoutSetDefaultCar'");
    target.mLayoutSetDefaultCar = finder.castView(view, 2131756931, "field 'mLayoutSetDefaultCar'");
    view = finder.findRequiredView(source, 2131755893, "field 'mIvIsDefault'");
    target.mIvIsDefault = finder.castView(view, 2131755893, "field 'mIvIsDefault'");
    view = finder.findRequiredView(source, 2131755212, "field 'mBtnAddCar'");
    target.mBtnAddCar = finder.castView(view, 2131755212, "field 'mBtnAddCar'");
    // The view is cast to the app's CustomKeyboardView, so the layout must use that class at this
    // id for the cast to succeed.
    view = finder.findRequiredView(source, 2131755213, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, 2131755213, "field 'mKeyboardView'");
  }

  /**
   * Clears every bound field in the same order as bind, so no view references remain on the
   * target. It only clears fields and looks nothing up, so it does not need the source view.
   */
  @Override public void unbind(T target) {
    target.mTvBrand = null;
    target.mIvBrandLogo = null;
    target.mTvBrandName = null;
    target.mLayoutBrandLayout = null;
    target.mTvBrandHint = null;
    target.mIvCanChooseBrand = null;
    target.mLayoutCarBrand = null;
    target.mTvCarLicenseNumberTip = null;
    target.mTvCarLicenseProvince = null;
    target.mCarProvinceLayout = null;
    target.mEtCarLicenseNumber = null;
    target.mLayoutDisplacementYear = null;
    target.mTvDisplacementYearTip = null;
    target.mTvDisplacementYear = null;
    target.mLayoutSaleModel = null;
    target.mTvSaleModelTip = null;
    target.mTvSaleModel = null;
    target.mLayoutEngineModel = null;
    target.mTvEngineModelTip = null;
    target.mTvEngineModel = null;
    target.mLayoutSetDefaultCar = null;
    target.mIvIsDefault = null;
    target.mBtnAddCar = null;
    target.mKeyboardView = null;
  }
}
