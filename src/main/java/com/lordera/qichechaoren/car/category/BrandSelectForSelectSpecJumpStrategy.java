package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;

/**
 * 选择车型之选择规格跳转策略
 */
public class BrandSelectForSelectSpecJumpStrategy implements BrandSelectJumpStrategy {
    /**
     * Uses the same tag that BrandSelectActivity cancels in onDestroy. The field is not parcelled,
     * so each unparceled instance builds a new service.
     */
    private final CarModelService carModel = new CarModelServiceImpl("BrandSelectActivity");

    public BrandSelectForSelectSpecJumpStrategy() {
    }

    @Override
    public void jump(final Activity act, UserCar userCar) {
        // Navigation happens later in SelectSpecCallback, once the specs query returns. The
        // activity is not finished here.
        carModel.querySpecs(userCar, new SelectSpecCallback(this, act, userCar));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected BrandSelectForSelectSpecJumpStrategy(Parcel in) {
    }

    public static final Parcelable.Creator<BrandSelectForSelectSpecJumpStrategy> CREATOR = new SelectSpecJumpStrategyCreator();

}
