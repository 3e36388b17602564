/*
 * Binds the seventeen views of the car setup layout to the matching fields of
 * CarSimpleInfoActivity, and sets each of those fields back to null on unbind so the activity
 * holds no views afterwards.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.R;

public class CarSimpleInfoActivity$$ViewBinder<T extends CarSimpleInfoActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted field name if the id is absent from the
     * inflated layout. castView converts the view to the field's declared type, e.g. LinearLayout
     * for mLayoutBrandLayout.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // This is the brand row's prompt text; initViews sets it to the select-brand string.
        view = finder.findRequiredView(source, R.id.tv_select_car_brand_hint_add_car_info, "field 'mTvBrand'");
        target.mTvBrand = finder.castView(view, R.id.tv_select_car_brand_hint_add_car_info, "field 'mTvBrand'");
        // The logo and name below are shown together inside mLayoutBrandLayout once a brand is
        // chosen, while the hint is hidden.
        view = finder.findRequiredView(source, R.id.iv_brand_logo_add_car_info, "field 'mIvBrandLogo'");
        target.mIvBrandLogo = finder.castView(view, R.id.iv_brand_logo_add_car_info, "field 'mIvBrandLogo'");
        view = finder.findRequiredView(source, R.id.tv_brand_name_add_car_info, "field 'mTvBrandName'");
        target.mTvBrandName = finder.castView(view, R.id.tv_brand_name_add_car_info, "field 'mTvBrandName'");
        view = finder.findRequiredView(source, R.id.layout_brand_id_add_car_info, "field 'mLayoutBrandLayout'");
        target.mLayoutBrandLayout = finder.castView(view, R.id.layout_brand_id_add_car_info, "field 'mLayoutBrandLayout'");
        view = finder.findRequiredView(source, R.id.tv_brand_hint_add_car_info, "field 'mTvBrandHint'");
        target.mTvBrandHint = finder.castView(view, R.id.tv_brand_hint_add_car_info, "field 'mTvBrandHint'");
        view = finder.findRequiredView(source, R.id.iv_would_choose_brand_add_car_info, "field 'mIvCanChooseBrand'");
        target.mIvCanChooseBrand = finder.castView(view, R.id.iv_would_choose_brand_add_car_info, "field 'mIvCanChooseBrand'");
        view = finder.findRequiredView(source, R.id.layout_car_brand_add_car_info, "field 'mLayoutCarBrand'");
        // The four row containers are declared as plain View, so they are assigned without a cast;
        // the same holds for the displacement, sale-model and engine rows below.
        target.mLayoutCarBrand = view;
        // Tip and value for displacement/year; validateInput requires the value text to be
        // non-empty before saving.
        view = finder.findRequiredView(source, R.id.tv_int_displacement_add_car_info, "field 'mTvDisplacementYearTip'");
        target.mTvDisplacementYearTip = finder.castView(view, R.id.tv_int_displacement_add_car_info, "field 'mTvDisplacementYearTip'");
        view = finder.findRequiredView(source, R.id.tv_select_displacement_and_year_add_car_info, "field 'mTvDisplacementYear'");
        target.mTvDisplacementYear = finder.castView(view, R.id.tv_select_displacement_and_year_add_car_info, "field 'mTvDisplacementYear'");
        view = finder.findRequiredView(source, R.id.layout_displacement_and_year_add_car_info, "field 'mLayoutDisplacementYear'");
        target.mLayoutDisplacementYear = view;
        view = finder.findRequiredView(source, R.id.layout_sale_model_add_car_info, "field 'mLayoutSaleModel'");
        target.mLayoutSaleModel = view;
        // Sale model and engine model each have a tip and a value view; the activity clears a
        // value text whenever that level is unset.
        view = finder.findRequiredView(source, R.id.tv_car_sale_model_tip_add_car_info, "field 'mTvSaleModelTip'");
        target.mTvSaleModelTip = finder.castView(view, R.id.tv_car_sale_model_tip_add_car_info, "field 'mTvSaleModelTip'");
        view = finder.findRequiredView(source, R.id.tv_car_sale_model_add_car_info, "field 'mTvSaleModel'");
        target.mTvSaleModel = finder.castView(view, R.id.tv_car_sale_model_add_car_info, "field 'mTvSaleModel'");
        view = finder.findRequiredView(source, R.id.layout_car_engine_model_add_car_info, "field 'mLayoutEngineModel'");
        target.mLayoutEngineModel = view;
        view = finder.findRequiredView(source, R.id.tv_car_engine_model_tip_add_car_info, "field 'mTvEngineModelTip'");
        target.mTvEngineModelTip = finder.castView(view, R.id.tv_car_engine_model_tip_add_car_info, "field 'mTvEngineModelTip'");
        view = finder.findRequiredView(source, R.id.tv_car_engine_model_add_car_info, "field 'mTvEngineModel'");
        target.mTvEngineModel = finder.castView(view, R.id.tv_car_engine_model_add_car_info, "field 'mTvEngineModel'");
        // The save button is bound last; its click listener is attached by the activity in
        // initViews.
        view = finder.findRequiredView(source, R.id.btn_save_add_car_info_boutique, "field 'mBtnSaveAndQuery'");
        target.mBtnSaveAndQuery = finder.castView(view, R.id.btn_save_add_car_info_boutique, "field 'mBtnSaveAndQuery'");
    }

    /**
     * Nulls exactly the seventeen fields that bind set, releasing the views together with the
     * layout.
     */
    @Override public void unbind(T target) {
        target.mTvBrand = null;
        target.mIvBrandLogo = null;
        target.mTvBrandName = null;
        target.mLayoutBrandLayout = null;
        target.mTvBrandHint = null;
        target.mIvCanChooseBrand = null;
        target.mLayoutCarBrand = null;
        target.mTvDisplacementYearTip = null;
        target.mTvDisplacementYear = null;
        target.mLayoutDisplacementYear = null;
        target.mLayoutSaleModel = null;
        target.mTvSaleModelTip = null;
        target.mTvSaleModel = null;
        target.mLayoutEngineModel = null;
        target.mTvEngineModelTip = null;
        target.mTvEngineModel = null;
        target.mBtnSaveAndQuery = null;
    }
}
