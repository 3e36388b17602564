package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;

/**
 * Stateless strategy: it writes nothing to the Parcel and its Parcel constructor reads nothing.
 * Any field added later must be written and read back in the same order in both places.
 */
public class BrandSelectForTireAddCarJumpStrategy implements BrandSelectJumpStrategy {

    private final CarModelService brandModel = new CarModelServiceImpl("BrandSelectActivity");

    @Override
    public void jump(Activity activity, UserCar userCar) {
        brandModel.loadBrands(userCar, new BrandSelectCallback(this,activity,userCar));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<BrandSelectForTireAddCarJumpStrategy> CREATOR = new BrandSelectForTireAddCarJumpStrategyCreator();

    protected BrandSelectForTireAddCarJumpStrategy(Parcel in) {
    }

    public BrandSelectForTireAddCarJumpStrategy() {
    }

}
