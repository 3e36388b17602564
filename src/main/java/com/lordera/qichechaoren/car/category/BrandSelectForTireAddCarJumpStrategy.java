/*
 * Handles the brand-picker step when a car is added from the tyre flow. jump asks the car model
 * service to load brands for the given car. When the response arrives, BrandSelectCallback opens
 * the tyre page with the car from the response, or with the car passed in if the response carries
 * none, and then closes the calling activity. The strategy is Parcelable, so it can be passed in
 * an Intent or Bundle, but it puts no state into the parcel.
 */
package com.lordera.qichechaoren.car.category;

import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.CarModelService;
import com.lordera.qichechaoren.car.model.CarModelServiceImpl;

public class BrandSelectForTireAddCarJumpStrategy implements BrandSelectJumpStrategy {

    /**
     * Built per instance, so a strategy rebuilt from a Parcel gets a new service rather than a
     * restored one.
     */
    private final CarModelService brandModel = new CarModelServiceImpl("BrandSelectActivity");

    @Override
    public void jump(Activity activity, UserCar userCar) {
        // Returns at once; navigation happens later in BrandSelectCallback, which keeps the
        // activity and car until the response arrives.
        brandModel.loadBrands(userCar, new BrandSelectCallback(this,activity,userCar));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, so writing and reading stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Parcelable needs this Creator to rebuild the strategy; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BrandSelectForTireAddCarJumpStrategy> CREATOR = new BrandSelectForTireAddCarJumpStrategyCreator();

    protected BrandSelectForTireAddCarJumpStrategy(Parcel in) {
    }

    public BrandSelectForTireAddCarJumpStrategy() {
    }

    static class BrandSelectForTireAddCarJumpStrategyCreator implements Parcelable.Creator<BrandSelectForTireAddCarJumpStrategy> {
        @Override
        public BrandSelectForTireAddCarJumpStrategy createFromParcel(Parcel source) {
            return new BrandSelectForTireAddCarJumpStrategy(source);
        }

        @Override
        public BrandSelectForTireAddCarJumpStrategy[] newArray(int size) {
            return new BrandSelectForTireAddCarJumpStrategy[size];
        }
    }

    /** The car kept: the tyre page opens on it and the picker closes. */
    static class BrandSelectCallback implements TwlCallback<UserCar> {
        private final BrandSelectForTireAddCarJumpStrategy strategy;
        private final Activity activity;
        private final UserCar car;

        BrandSelectCallback(BrandSelectForTireAddCarJumpStrategy strategy, Activity activity, UserCar car) {
            this.strategy = strategy;
            this.activity = activity;
            this.car = car;
        }

        @Override
        public void onSuccess(TwlResponse<UserCar> response) {
            // A true result means the API error was handled here, so there is no navigation and
            // the picker stays open.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            // Prefers the car returned by the server; a null info falls back to the car that was
            // passed into jump.
            OrderNavigator.openTireWithCar(activity, response.getInfo() != null ? response.getInfo() : car);
            // Finishing after the tyre page starts removes the picker from the back stack.
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            // A failed request only shows the message; the activity stays open.
            ToastUtils.show(activity, msg);
        }
    }
}
