package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.event.CarSelectedEvent;
import com.lordera.qichechaoren.utils.EventBusHelper;

/**
 * h5选择品牌时，选择完车型的跳转策略
 */
public class BrandSelectForH5SelectBrandJumpStrategy implements Parcelable,BrandSelectJumpStrategy{

    public BrandSelectForH5SelectBrandJumpStrategy(){}

    @Override
    public void jump(Activity act, UserCar userCar) {
        EventBusHelper.getInstance().post(new CarSelectedEvent(userCar));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected BrandSelectForH5SelectBrandJumpStrategy(Parcel in) {
    }

    public static final Creator<BrandSelectForH5SelectBrandJumpStrategy> CREATOR = new H5JumpStrategyCreator();
}
