/*
 * Jump strategy for the h5 brand-selection path. jump converts the bean UserCar into the framework
 * entity UserCar by a JSON round-trip through JsonUtils and posts it as a CarSelectedEvent(0)
 * through EventBusHelper. jump itself neither finishes the activity nor posts CarSelectEvent.
 * Parcelling carries no fields, and the creator simply makes a new instance.
 */
package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.event.CarSelectedEvent;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.JsonUtils;

/**
 * h5选择品牌时，选择完车型的跳转策略
 */
public class BrandSelectForH5SelectBrandJumpStrategy implements Parcelable,BrandSelectJumpStrategy{

    public BrandSelectForH5SelectBrandJumpStrategy(){}

    @Override
    public void jump(Activity act, UserCar userCar) {
        // The framework event takes the framework UserCar type, so the conversion relies on both
        // UserCar classes sharing field names in their JSON form.
        EventBusHelper.getInstance().postEvent(new CarSelectedEvent(0,
                JsonUtils.fromJson(JsonUtils.toJson(userCar), com.lordera.qichechaoren.framework.entity.UserCar.class)));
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

    static class H5JumpStrategyCreator implements Parcelable.Creator<BrandSelectForH5SelectBrandJumpStrategy> {
        @Override
        public BrandSelectForH5SelectBrandJumpStrategy createFromParcel(Parcel source) {
            return new BrandSelectForH5SelectBrandJumpStrategy(source);
        }

        @Override
        public BrandSelectForH5SelectBrandJumpStrategy[] newArray(int size) {
            return new BrandSelectForH5SelectBrandJumpStrategy[size];
        }
    }
}
