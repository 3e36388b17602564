/*
 * Variant of the maintenance info completion screen that hides the title tip, travelled-distance
 * and use-time sections, so only brand and displacement/year are asked for. refreshViews builds
 * the brand, displacement/year, sale model, engine model and default-marker rows from userCar, and
 * turns brand choosing on or off through canChooseBrand. submitCar runs validateInput first. On
 * success it either saves the car remotely for a logged-in user, or caches it locally, moves to
 * the next step, posts a CarSelectEvent and closes.
 */
package com.lordera.qichechaoren.car.maintenance;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

import com.lordera.qichechaoren.event.CarSelectEvent;

public class NoOptionMaintenanceInfoCompletionActivity extends MaintenanceInfoCompletionActivity implements
        View.OnClickListener {
    @Override
    protected void initViews() {
        super.initViews();
        // These sections are hidden after super.initViews has set up the shared layout, so this
        // variant does not show them.
        mLayoutTitleTip.setVisibility(View.GONE);
        mLayoutTravelKm.setVisibility(View.GONE);
        mLayoutUseTime.setVisibility(View.GONE);
    }

    @Override
    protected void refreshViews() {
        // A null car is replaced by an empty UserCar, so the has-checks below can run without null
        // tests.
        if (userCar == null) {
            userCar = new UserCar();
        }
        if (userCar.hasBrand()) {
            mLayoutBrandLayout.setVisibility(View.VISIBLE);
            mTvBrandHint.setVisibility(View.GONE);
            fillBrandInfo();
        } else {
            mLayoutBrandLayout.setVisibility(View.GONE);
            mTvBrandHint.setVisibility(View.VISIBLE);
        }
        if (canChooseBrand()) {    // 可以选择品牌
            mLayoutCarBrand.setOnClickListener(this);
            mIvCanChooseBrand.setVisibility(View.VISIBLE);
            // One margin params object, taken from the hint, is applied to both the hint and the
            // brand layout. Both get zero margins when choosing is allowed and a 16dp right margin
            // otherwise.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvBrandHint.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mTvBrandHint.setLayoutParams(layoutParams);
            mLayoutBrandLayout.setLayoutParams(layoutParams);
        } else {
            // Clearing the listener makes the brand row unclickable when the brand can't be
            // chosen.
            mLayoutCarBrand.setOnClickListener(null);
            mIvCanChooseBrand.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvBrandHint.getLayoutParams();
            layoutParams.setMargins(0, 0, ScreenUtils.dip2px(this, 16.0F), 0);
            mTvBrandHint.setLayoutParams(layoutParams);
            mLayoutBrandLayout.setLayoutParams(layoutParams);
        }
        if (userCar.hasDisplacementYear()) {
            fillDisplacementYear();
        } else {
            mTvDisplacementYear.setText("");
        }
        if (userCar.hasSaleModel()) {
            fillSaleModel();
            mLayoutSaleModel.setVisibility(View.VISIBLE);
        } else {
            mTvSaleModel.setText("");
            mLayoutSaleModel.setVisibility(View.GONE);
        }
        if (userCar.hasEngineModel()) {
            fillEngineModel();
            mLayoutEngineModel.setVisibility(View.VISIBLE);
        } else {
            mTvEngineModel.setText("");
            mLayoutEngineModel.setVisibility(View.GONE);
        }
        // An isDefault of 0 hides the default marker and any other value shows it; submitCar reads
        // this visibility back into the car.
        if (userCar.getIsDefault() == 0){
            mIvIsDefault.setVisibility(View.GONE);
        }else{
            mIvIsDefault.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean validateInput() {
        // Returns true when validation failed, so submitCar goes on only on false. The brand name
        // is checked first, and the displacement/year only when a brand is present, so at most one
        // toast appears.
        boolean isValidateFailed = false;
        if (TextUtils.isEmpty(mTvBrandName.getText())) {
            ToastUtils.showToast(context, 2131296916);
            isValidateFailed = true;
        } else if (TextUtils.isEmpty(mTvDisplacementYear.getText())) {
            ToastUtils.showToast(this, 2131296920);
            isValidateFailed = true;
        }
        return isValidateFailed;
    }

    @Override
    protected void submitCar() {
        if (!validateInput()) {
            // The default flag is taken from the marker's visibility: visible gives 1 and hidden
            // gives 0.
            userCar.setIsDefault(mIvIsDefault.getVisibility()==View.VISIBLE?1:0);
            if (QicheChaorenApplication.getInstance().isLoggedIn()) {
                saveCarRemotely();
            } else {
                // A logged-out user's car goes to the local cache. The CarSelectEvent with code 5
                // is posted to EventBus subscribers before finish().
                CacheUtils.saveUserCar(userCar);
                navigateToNextStep();
                EventBus.getDefault().post(new CarSelectEvent(5));
                finish();
            }
        }
    }
}
