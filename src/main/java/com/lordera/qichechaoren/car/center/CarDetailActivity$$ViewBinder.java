/*
 * Binds the car detail page's widgets to its fields and releases them again. bind looks up each
 * view by numeric id under the given source and checks that it exists. It then casts the view to
 * the type of the matching field on the target and stores it there, and unbind sets those same
 * fields back to null. The activity reaches this through ButterKnife.bind in onCreate, with its
 * content container as source, right after inflating the page layout. So every id below must be
 * present in that inflated tree before any of the activity's setup code reads the fields.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T is bounded by the car detail activity, whose fields bind and unbind write directly from this
 * class, so those fields cannot be made private.
 */
public class CarDetailActivity$$ViewBinder<T extends com.lordera.qichechaoren.car.center.CarDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // A single local carries each found view from its lookup to its assignment, and every lookup
    // overwrites it, so each lookup must stay directly paired with the assignment that follows it.
    View view;
    // findRequiredView fails with an exception when no view with this id exists under source, and
    // the quoted description names the field in that error. So a layout missing any of these ids
    // stops the page during onCreate instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, 2131756793, "field 'mTvBrand'");
    // castView converts the found view to the field's declared type, here TextView, and likewise
    // reports the quoted field when the layout holds an incompatible widget class under that id.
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
    view = finder.findRequiredView(source, 2131756810, "field 'mLayoutCarBrand'");
    // This field is declared as plain View, so no cast is needed and the found view is stored
    // directly. The other rows assigned this way below follow the same rule, and giving such a
    // field a narrower type would need a castView call here.
    target.mLayoutCarBrand = view;
    view = finder.findRequiredView(source, 2131756835, "field 'mTvCarLicenseNumberTip'");
    target.mTvCarLicenseNumberTip = finder.castView(view, 2131756835, "field 'mTvCarLicenseNumberTip'");
    view = finder.findRequiredView(source, 2131756837, "field 'mTvCarLicenseProvince'");
    target.mTvCarLicenseProvince = finder.castView(view, 2131756837, "field 'mTvCarLicenseProvince'");
    view = finder.findRequiredView(source, 2131756836, "field 'mCarProvinceLayout'");
    target.mCarProvinceLayout = view;
    view = finder.findRequiredView(source, 2131756838, "field 'mEtCarLicenseNumber'");
    target.mEtCarLicenseNumber = finder.castView(view, 2131756838, "field 'mEtCarLicenseNumber'");
    view = finder.findRequiredView(source, 2131756817, "field 'mTvCarCategoryTip'");
    target.mTvCarCategoryTip = finder.castView(view, 2131756817, "field 'mTvCarCategoryTip'");
    view = finder.findRequiredView(source, 2131756818, "field 'mTvCarCategory'");
    target.mTvCarCategory = finder.castView(view, 2131756818, "field 'mTvCarCategory'");
    view = finder.findRequiredView(source, 2131756819, "field 'mIvCanChooseCategory'");
    target.mIvCanChooseCategory = finder.castView(view, 2131756819, "field 'mIvCanChooseCategory'");
    view = finder.findRequiredView(source, 2131756816, "field 'mLayoutCarCategory'");
    target.mLayoutCarCategory = finder.castView(view, 2131756816, "field 'mLayoutCarCategory'");
    view = finder.findRequiredView(source, 2131756927, "field 'mTvQueryCityTip'");
    target.mTvQueryCityTip = finder.castView(view, 2131756927, "field 'mTvQueryCityTip'");
    view = finder.findRequiredView(source, 2131756928, "field 'mTvQueryCity'");
    target.mTvQueryCity = finder.castView(view, 2131756928, "field 'mTvQueryCity'");
    view = finder.findRequiredView(source, 2131756929, "field 'mIvCanQuery'");
    target.mIvCanQuery = finder.castView(view, 2131756929, "field 'mIvCanQuery'");
    view = finder.findRequiredView(source, 2131756926, "field 'mLayoutQueryCity'");
    target.mLayoutQueryCity = finder.castView(view, 2131756926, "field 'mLayoutQueryCity'");
    view = finder.findRequiredView(source, 2131755407, "field 'mViolationParams'");
    // The layout must declare the app's ViolationParamsComposite under this id; any other widget
    // class there fails the cast when the page starts.
    target.mViolationParams = finder.castView(view, 2131755407, "field 'mViolationParams'");
    view = finder.findRequiredView(source, 2131756821, "field 'mTvDisplacementYearTip'");
    target.mTvDisplacementYearTip = finder.castView(view, 2131756821, "field 'mTvDisplacementYearTip'");
    view = finder.findRequiredView(source, 2131756822, "field 'mTvDisplacementYear'");
    target.mTvDisplacementYear = finder.castView(view, 2131756822, "field 'mTvDisplacementYear'");
    view = finder.findRequiredView(source, 2131756820, "field 'mLayoutDisplacementYear'");
    target.mLayoutDisplacementYear = view;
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
    view = finder.findRequiredView(source, 2131756939, "field 'mTvTravelKmTip'");
    target.mTvTravelKmTip = finder.castView(view, 2131756939, "field 'mTvTravelKmTip'");
    view = finder.findRequiredView(source, 2131756940, "field 'mEtTravelKm'");
    target.mEtTravelKm = finder.castView(view, 2131756940, "field 'mEtTravelKm'");
    view = finder.findRequiredView(source, 2131756941, "field 'mTvKmUnit'");
    target.mTvKmUnit = finder.castView(view, 2131756941, "field 'mTvKmUnit'");
    view = finder.findRequiredView(source, 2131756938, "field 'mLayoutTravelKm'");
    target.mLayoutTravelKm = view;
    view = finder.findRequiredView(source, 2131756943, "field 'mTvUseTimeTip'");
    target.mTvUseTimeTip = finder.castView(view, 2131756943, "field 'mTvUseTimeTip'");
    view = finder.findRequiredView(source, 2131756944, "field 'mTvUseTime'");
    target.mTvUseTime = finder.castView(view, 2131756944, "field 'mTvUseTime'");
    view = finder.findRequiredView(source, 2131756942, "field 'mLayoutUseTime'");
    target.mLayoutUseTime = view;
    view = finder.findRequiredView(source, 2131756932, "field 'mTvSetDefaultTip'");
    target.mTvSetDefaultTip = finder.castView(view, 2131756932, "field 'mTvSetDefaultTip'");
    view = finder.findRequiredView(source, 2131755893, "field 'mIvIsDefault'");
    target.mIvIsDefault = finder.castView(view, 2131755893, "field 'mIvIsDefault'");
    view = finder.findRequiredView(source, 2131756931, "field 'mLayoutSetDefaultCar'");
    target.mLayoutSetDefaultCar = view;
    view = finder.findRequiredView(source, 2131755408, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, 2131755408, "field 'mBtnSave'");
    view = finder.findRequiredView(source, 2131755213, "field 'mKeyboardView'");
    // The custom keyboard is stored here before initViews runs, which is where the activity
    // attaches it to the plate-number field.
    target.mKeyboardView = finder.castView(view, 2131755213, "field 'mKeyboardView'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, without touching the
   * views themselves or their listeners; activity code that reads any of these fields after this
   * call finds null.
   */
  @Override
  public void unbind(T target) {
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
    target.mTvCarCategoryTip = null;
    target.mTvCarCategory = null;
    target.mIvCanChooseCategory = null;
    target.mLayoutCarCategory = null;
    target.mTvQueryCityTip = null;
    target.mTvQueryCity = null;
    target.mIvCanQuery = null;
    target.mLayoutQueryCity = null;
    target.mViolationParams = null;
    target.mTvDisplacementYearTip = null;
    target.mTvDisplacementYear = null;
    target.mLayoutDisplacementYear = null;
    target.mLayoutSaleModel = null;
    target.mTvSaleModelTip = null;
    target.mTvSaleModel = null;
    target.mLayoutEngineModel = null;
    target.mTvEngineModelTip = null;
    target.mTvEngineModel = null;
    target.mTvTravelKmTip = null;
    target.mEtTravelKm = null;
    target.mTvKmUnit = null;
    target.mLayoutTravelKm = null;
    target.mTvUseTimeTip = null;
    target.mTvUseTime = null;
    target.mLayoutUseTime = null;
    target.mTvSetDefaultTip = null;
    target.mIvIsDefault = null;
    target.mLayoutSetDefaultCar = null;
    target.mBtnSave = null;
    target.mKeyboardView = null;
  }
}
