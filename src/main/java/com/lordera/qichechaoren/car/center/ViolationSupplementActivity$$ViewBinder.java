/*
 * Connects ViolationSupplementActivity's view fields to the views under a given source, and clears
 * them again. bind looks up each id through the Finder with findRequiredView, which fails with the
 * quoted field name when the id is absent. castView then converts the result to the field's
 * declared type, while the four row fields take the found View as it is. unbind sets the same
 * seventeen fields back to null, so the activity keeps no view references after it unbinds.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

// Generated code from Butter Knife. Do not modify!
public class ViolationSupplementActivity$$ViewBinder<T extends com.lordera.qichechaoren.car.center.ViolationSupplementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever ButterKnife.bind received; ViolationSupplementActivity passes its
   * contentContainer, so every id here is resolved inside that container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvCarCategoryTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_category_tip, "field 'mTvCarCategoryTip'"), R.id.tv_car_category_tip, "field 'mTvCarCategoryTip'");
    target.mTvCarCategory = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_category, "field 'mTvCarCategory'"), R.id.tv_car_category, "field 'mTvCarCategory'");
    target.mIvCanChooseCategory = finder.castView((View) finder.findRequiredView(source, R.id.iv_can_choose_category, "field 'mIvCanChooseCategory'"), R.id.iv_can_choose_category, "field 'mIvCanChooseCategory'");
    // The row fields are declared as plain View, so no castView step is needed; the activity uses
    // such rows as click targets.
    target.mLayoutCarCategory = (View) finder.findRequiredView(source, R.id.car_category, "field 'mLayoutCarCategory'");
    target.mTvQueryCityTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_query_city_tip, "field 'mTvQueryCityTip'"), R.id.tv_query_city_tip, "field 'mTvQueryCityTip'");
    target.mTvQueryCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_query_city, "field 'mTvQueryCity'"), R.id.tv_query_city, "field 'mTvQueryCity'");
    target.mIvCanQuery = finder.castView((View) finder.findRequiredView(source, R.id.iv_canQuery, "field 'mIvCanQuery'"), R.id.iv_canQuery, "field 'mIvCanQuery'");
    target.mLayoutQueryCity = (View) finder.findRequiredView(source, R.id.query_city, "field 'mLayoutQueryCity'");
    target.mTvTravelKmTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_his_km_tip, "field 'mTvTravelKmTip'"), R.id.tv_his_km_tip, "field 'mTvTravelKmTip'");
    target.mEtTravelKm = finder.castView((View) finder.findRequiredView(source, R.id.et_his_km, "field 'mEtTravelKm'"), R.id.et_his_km, "field 'mEtTravelKm'");
    target.mTvKmUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_km_unit, "field 'mTvKmUnit'"), R.id.tv_km_unit, "field 'mTvKmUnit'");
    target.mLayoutTravelKm = (View) finder.findRequiredView(source, R.id.his_km, "field 'mLayoutTravelKm'");
    target.mTvUseTimeTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_time_tip, "field 'mTvUseTimeTip'"), R.id.tv_use_time_tip, "field 'mTvUseTimeTip'");
    target.mTvUseTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_time, "field 'mTvUseTime'"), R.id.tv_use_time, "field 'mTvUseTime'");
    target.mLayoutUseTime = (View) finder.findRequiredView(source, R.id.use_car_time, "field 'mLayoutUseTime'");
    // The cast target is the custom ViolationParamsComposite, so the layout's violation_params id
    // must refer to that widget type.
    target.mViolationParams = finder.castView((View) finder.findRequiredView(source, R.id.violation_params, "field 'mViolationParams'"), R.id.violation_params, "field 'mViolationParams'");
    target.mBtnSaveAndQuery = finder.castView((View) finder.findRequiredView(source, R.id.btn_save_and_query, "field 'mBtnSaveAndQuery'"), R.id.btn_save_and_query, "field 'mBtnSaveAndQuery'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy; any field read after this point
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mTvCarCategoryTip = null;
    target.mTvCarCategory = null;
    target.mIvCanChooseCategory = null;
    target.mLayoutCarCategory = null;
    target.mTvQueryCityTip = null;
    target.mTvQueryCity = null;
    target.mIvCanQuery = null;
    target.mLayoutQueryCity = null;
    target.mTvTravelKmTip = null;
    target.mEtTravelKm = null;
    target.mTvKmUnit = null;
    target.mLayoutTravelKm = null;
    target.mTvUseTimeTip = null;
    target.mTvUseTime = null;
    target.mLayoutUseTime = null;
    target.mViolationParams = null;
    target.mBtnSaveAndQuery = null;
  }
}
