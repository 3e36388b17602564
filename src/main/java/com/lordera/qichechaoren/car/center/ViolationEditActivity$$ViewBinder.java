/*
 * Connects the edit screen's fields to the views of its inflated layout and disconnects them
 * again. bind runs through a fixed list of view ids: for each one it finds the view under the
 * given source, casts it to the field's declared type and stores it on the target activity. unbind
 * sets every one of those fields back to null. The activity relies on bind having run before it
 * wires listeners, popups and the keyboard onto these fields.
 */
package com.lordera.qichechaoren.car.center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.violation.ui.ViolationParamsComposite;
import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;

/**
 * Generic over any ViolationEditActivity subtype, so a subclass reuses these assignments. It only
 * touches the package-visible fields that the activity marks with its bind annotations.
 */
public class ViolationEditActivity$$ViewBinder<T extends ViolationEditActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each view is required: ButterKnife's findRequiredView fails with an error naming the quoted
	 * field when the id is absent from source, so a layout missing any of these ids stops binding
	 * at that view. The local variable is reused for every lookup.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The pattern repeats for each field: look up by id, then castView checks the view against
		// the field's type, and the same description string is reported if that check fails.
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
		view = finder.findRequiredView(source, R.id.layout_car_brand, "field 'mLayoutCarBrand'");
		// No cast is needed here, because mLayoutCarBrand is declared as a plain View. The same
		// holds for mCarProvinceLayout.
		target.mLayoutCarBrand = view;
		view = finder.findRequiredView(source, R.id.tv_car_license_number_tip, "field 'mTvCarLicenseNumberTip'");
		target.mTvCarLicenseNumberTip = finder.castView(view, R.id.tv_car_license_number_tip, "field 'mTvCarLicenseNumberTip'");
		view = finder.findRequiredView(source, R.id.tv_car_license_province, "field 'mTvCarLicenseProvince'");
		target.mTvCarLicenseProvince = finder.castView(view, R.id.tv_car_license_province, "field 'mTvCarLicenseProvince'");
		view = finder.findRequiredView(source, R.id.car_province_layout, "field 'mCarProvinceLayout'");
		target.mCarProvinceLayout = view;
		view = finder.findRequiredView(source, R.id.et_car_license_number, "field 'mEtCarLicenseNumber'");
		target.mEtCarLicenseNumber = finder.castView(view, R.id.et_car_license_number, "field 'mEtCarLicenseNumber'");
		view = finder.findRequiredView(source, R.id.tv_car_category_tip, "field 'mTvCarCategoryTip'");
		target.mTvCarCategoryTip = finder.castView(view, R.id.tv_car_category_tip, "field 'mTvCarCategoryTip'");
		view = finder.findRequiredView(source, R.id.tv_car_category, "field 'mTvCarCategory'");
		target.mTvCarCategory = finder.castView(view, R.id.tv_car_category, "field 'mTvCarCategory'");
		view = finder.findRequiredView(source, R.id.iv_can_choose_category, "field 'mIvCanChooseCategory'");
		target.mIvCanChooseCategory = finder.castView(view, R.id.iv_can_choose_category, "field 'mIvCanChooseCategory'");
		view = finder.findRequiredView(source, R.id.layout_car_category, "field 'mLayoutCarCategory'");
		target.mLayoutCarCategory = finder.castView(view, R.id.layout_car_category, "field 'mLayoutCarCategory'");
		view = finder.findRequiredView(source, R.id.tv_query_city_tip, "field 'mTvQueryCityTip'");
		target.mTvQueryCityTip = finder.castView(view, R.id.tv_query_city_tip, "field 'mTvQueryCityTip'");
		view = finder.findRequiredView(source, R.id.tv_query_city, "field 'mTvQueryCity'");
		target.mTvQueryCity = finder.castView(view, R.id.tv_query_city, "field 'mTvQueryCity'");
		view = finder.findRequiredView(source, R.id.iv_can_query, "field 'mIvCanQuery'");
		target.mIvCanQuery = finder.castView(view, R.id.iv_can_query, "field 'mIvCanQuery'");
		view = finder.findRequiredView(source, R.id.layout_city, "field 'mLayoutQueryCity'");
		target.mLayoutQueryCity = finder.castView(view, R.id.layout_city, "field 'mLayoutQueryCity'");
		view = finder.findRequiredView(source, R.id.vp_violation_params, "field 'mViolationParams'");
		target.mViolationParams = finder.castView(view, R.id.vp_violation_params, "field 'mViolationParams'");
		view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
		target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
		view = finder.findRequiredView(source, R.id.keyboard, "field 'mKeyboardView'");
		target.mKeyboardView = finder.castView(view, R.id.keyboard, "field 'mKeyboardView'");
	}

	/**
	 * Clears each field bound above, so the activity holds no view references after unbinding; any
	 * later use of these fields would meet null.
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
		target.mBtnSave = null;
		target.mKeyboardView = null;
	}

}
