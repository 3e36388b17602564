/*
 * Binds the activity's annotated view fields to the views in its inflated layout, and clears them
 * again when unbinding. bind looks up 30 resource ids in the given source through ButterKnife's
 * Finder and writes each view into the matching field of the target. Fields typed as a specific
 * widget are cast to that type, while fields typed as plain View take the found view as it is.
 * unbind sets the same 30 fields back to null. A later bind can therefore fill them again from a
 * fresh source.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

/**
 * Generated companion for MaintenanceInfoCompletionActivity, matched to it through the
 * "$$ViewBinder" suffix. It writes the activity's package-private fields directly, so renaming a
 * field or changing an id in the activity needs a matching change here. NewMaintenanceInfoActivity
 * inherits these same fields.
 */
public class MaintenanceInfoCompletionActivity$$ViewBinder<T extends com.lordera.qichechaoren.car.maintenance.MaintenanceInfoCompletionActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // mDividerTop is declared as plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_divider_top, "field 'mDividerTop'");
    target.mDividerTop = view;
    view = finder.findRequiredView(source, R.id.layout_remind, "field 'mLayoutRemind'");
    // castView converts the found view to the field's declared type, here RelativeLayout; a layout
    // that uses a different widget type for this id fails at this point.
    target.mLayoutRemind = finder.castView(view, R.id.layout_remind, "field 'mLayoutRemind'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand'");
    target.mTvBrand = finder.castView(view, R.id.tv_brand, "field 'mTvBrand'");
    view = finder.findRequiredView(source, R.id.iv_brand_logo, "field 'mIvBrandLogo'");
    target.mIvBrandLogo = finder.castView(view, R.id.iv_brand_logo, "field 'mIvBrandLogo'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'mTvBrandName'");
    target.mTvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'mTvBrandName'");
    view = finder.findRequiredView(source, R.id.layout_brand_layout, "field 'mLayoutBrandLayout'");
    target.mLayoutBrandLayout = finder.castView(view, R.id.layout_brand_layout, "field 'mLayoutBrandLayout'");
    view = finder.findRequiredView(source, R.id.tv_brand_hint, "field 'mTvBrandHint'");
    target.mTvBrandHint = finder.castView(view, R.id.tv_brand_hint, "field 'mTvBrandHint'");
    view = finder.findRequiredView(source, R.id.iv_can_choose_brand, "field 'mIvCanChooseBrand'");
    target.mIvCanChooseBrand = finder.castView(view, R.id.iv_can_choose_brand, "field 'mIvCanChooseBrand'");
    // Like the other layout_* rows typed as View, this field is used only for click listeners and
    // visibility, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_car_brand, "field 'mLayoutCarBrand'");
    target.mLayoutCarBrand = view;
    view = finder.findRequiredView(source, R.id.layout_displacement_year, "field 'mLayoutDisplacementYear'");
    target.mLayoutDisplacementYear = view;
    view = finder.findRequiredView(source, R.id.tv_displacement_year_tip, "field 'mTvDisplacementYearTip'");
    target.mTvDisplacementYearTip = finder.castView(view, R.id.tv_displacement_year_tip, "field 'mTvDisplacementYearTip'");
    view = finder.findRequiredView(source, R.id.tv_displacement_year, "field 'mTvDisplacementYear'");
    target.mTvDisplacementYear = finder.castView(view, R.id.tv_displacement_year, "field 'mTvDisplacementYear'");
    view = finder.findRequiredView(source, R.id.layout_sale_model, "field 'mLayoutSaleModel'");
    target.mLayoutSaleModel = view;
    view = finder.findRequiredView(source, R.id.tv_sale_model_tip, "field 'mTvSaleModelTip'");
    target.mTvSaleModelTip = finder.castView(view, R.id.tv_sale_model_tip, "field 'mTvSaleModelTip'");
    view = finder.findRequiredView(source, R.id.tv_sale_model, "field 'mTvSaleModel'");
    target.mTvSaleModel = finder.castView(view, R.id.tv_sale_model, "field 'mTvSaleModel'");
    view = finder.findRequiredView(source, R.id.layout_engine_model, "field 'mLayoutEngineModel'");
    target.mLayoutEngineModel = view;
    view = finder.findRequiredView(source, R.id.tv_engine_model_tip, "field 'mTvEngineModelTip'");
    target.mTvEngineModelTip = finder.castView(view, R.id.tv_engine_model_tip, "field 'mTvEngineModelTip'");
    view = finder.findRequiredView(source, R.id.tv_engine_model, "field 'mTvEngineModel'");
    target.mTvEngineModel = finder.castView(view, R.id.tv_engine_model, "field 'mTvEngineModel'");
    view = finder.findRequiredView(source, R.id.layout_title_tip, "field 'mLayoutTitleTip'");
    target.mLayoutTitleTip = view;
    view = finder.findRequiredView(source, R.id.tv_travel_km_tip, "field 'mTvTravelKmTip'");
    target.mTvTravelKmTip = finder.castView(view, R.id.tv_travel_km_tip, "field 'mTvTravelKmTip'");
    // et_travel_km is cast to EditText, because the activity reads the typed mileage from it when
    // saving.
    view = finder.findRequiredView(source, R.id.et_travel_km, "field 'mEtTravelKm'");
    target.mEtTravelKm = finder.castView(view, R.id.et_travel_km, "field 'mEtTravelKm'");
    view = finder.findRequiredView(source, R.id.tv_km_unit, "field 'mTvKmUnit'");
    target.mTvKmUnit = finder.castView(view, R.id.tv_km_unit, "field 'mTvKmUnit'");
    view = finder.findRequiredView(source, R.id.layout_travel_km, "field 'mLayoutTravelKm'");
    target.mLayoutTravelKm = view;
    view = finder.findRequiredView(source, R.id.tv_use_time_tip, "field 'mTvUseTimeTip'");
    target.mTvUseTimeTip = finder.castView(view, R.id.tv_use_time_tip, "field 'mTvUseTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'mTvUseTime'");
    target.mTvUseTime = finder.castView(view, R.id.tv_use_time, "field 'mTvUseTime'");
    view = finder.findRequiredView(source, R.id.layout_use_time, "field 'mLayoutUseTime'");
    target.mLayoutUseTime = view;
    view = finder.findRequiredView(source, R.id.tv_set_default_tip, "field 'mTvSetDefaultTip'");
    target.mTvSetDefaultTip = finder.castView(view, R.id.tv_set_default_tip, "field 'mTvSetDefaultTip'");
    view = finder.findRequiredView(source, R.id.iv_is_default, "field 'mIvIsDefault'");
    target.mIvIsDefault = finder.castView(view, R.id.iv_is_default, "field 'mIvIsDefault'");
    view = finder.findRequiredView(source, R.id.layout_set_default_car, "field 'mLayoutSetDefaultCar'");
    target.mLayoutSetDefaultCar = finder.castView(view, R.id.layout_set_default_car, "field 'mLayoutSetDefaultCar'");
    // The save button is looked up under the generic id btn_b but stored in mBtnSaveAndQuery; the
    // quoted field name ties any failure to that field.
    view = finder.findRequiredView(source, R.id.btn_b, "field 'mBtnSaveAndQuery'");
    target.mBtnSaveAndQuery = finder.castView(view, R.id.btn_b, "field 'mBtnSaveAndQuery'");
  }

  @Override
  public void unbind(T target) {
    target.mDividerTop = null;
    target.mLayoutRemind = null;
    target.mTvBrand = null;
    target.mIvBrandLogo = null;
    target.mTvBrandName = null;
    target.mLayoutBrandLayout = null;
    target.mTvBrandHint = null;
    target.mIvCanChooseBrand = null;
    target.mLayoutCarBrand = null;
    target.mLayoutDisplacementYear = null;
    target.mTvDisplacementYearTip = null;
    target.mTvDisplacementYear = null;
    target.mLayoutSaleModel = null;
    target.mTvSaleModelTip = null;
    target.mTvSaleModel = null;
    target.mLayoutEngineModel = null;
    target.mTvEngineModelTip = null;
    target.mTvEngineModel = null;
    target.mLayoutTitleTip = null;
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
    target.mBtnSaveAndQuery = null;
  }
}
