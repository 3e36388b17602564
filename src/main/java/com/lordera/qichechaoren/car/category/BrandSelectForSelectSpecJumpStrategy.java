/*
 * Jump strategy that checks the chosen car has tyre specs before moving on. jump asks
 * CarModelService.querySpecs for them and returns at once. SelectSpecCallback later opens the
 * tyre-spec page with a SelectTireSpecForSearchTireJumpStrategy and finishes the brand screen, or
 * shows a toast when there is no front spec or the request fails. No fields are parcelled; each
 * instance, including one rebuilt from a Parcel, creates its own service.
 */
package com.lordera.qichechaoren.car.category;

import com.lordera.qichechaoren.car.tire.SelectTireSpecForSearchTireJumpStrategy;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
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
     * Built with the string "BrandSelectActivity", the same one BrandSelectActivity.onDestroy
     * passes to cancelAll.
     */
    private final CarModelService carModel = new CarModelServiceImpl("BrandSelectActivity");

    public BrandSelectForSelectSpecJumpStrategy() {
    }

    @Override
    public void jump(final Activity act, UserCar userCar) {
        // Returns before the answer arrives, so BrandSelectActivity has cleared jumpInProgress
        // while the query is still pending.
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

    static class SelectSpecJumpStrategyCreator implements Parcelable.Creator<BrandSelectForSelectSpecJumpStrategy> {
        @Override
        public BrandSelectForSelectSpecJumpStrategy createFromParcel(Parcel source) {
            return new BrandSelectForSelectSpecJumpStrategy(source);
        }

        @Override
        public BrandSelectForSelectSpecJumpStrategy[] newArray(int size) {
            return new BrandSelectForSelectSpecJumpStrategy[size];
        }
    }

    /** The car's tyre sizes known: its tyre page opens (sizes to pick from); with none, the user is told. */
    static class SelectSpecCallback implements TwlCallback<SpecWrapper> {
        private final BrandSelectForSelectSpecJumpStrategy strategy;
        private final Activity activity;
        private final UserCar car;

        SelectSpecCallback(BrandSelectForSelectSpecJumpStrategy strategy, Activity activity, UserCar car) {
            this.strategy = strategy;
            this.activity = activity;
            this.car = car;
        }

        @Override
        public void onSuccess(TwlResponse<SpecWrapper> response) {
            // When handleApiError returns true the callback stops here, with no toast and no
            // navigation.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            SpecWrapper specs = response.getInfo();
            // Only the front spec list is checked: a null wrapper, a null front list and an empty
            // one all count as no specs and get the toast.
            if (specs == null || specs.getFrontSpec() == null || specs.getFrontSpec().isEmpty()) {
                ToastUtils.show(activity, "暂无该车型的轮胎规格");
                return;
            }
            // The fetched specs only gate this step; the tyre page gets the car and a fresh
            // strategy, and the brand screen finishes after it is opened.
            OrderNavigator.openTireSpecWithCar(activity, car, new SelectTireSpecForSearchTireJumpStrategy());
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            // A failed request only shows the message, leaving the brand screen open for another
            // pick.
            ToastUtils.show(activity, msg);
        }
    }
}
