/*
 * A tyre-spec jump strategy that opens the tyre list for the chosen spec. It carries a tireSpecId
 * through the jump and passes the order-confirm strategy along. Opening the spec list requires
 * login first. Brand selection uses a tyre add-car strategy when signed in and an EventBus one
 * otherwise. tireSpecId is the only value parcelled.
 */
package com.lordera.qichechaoren.car.tire;

import android.app.Activity;
import android.os.Parcel;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.BrandSelectByEventBusJumpStrategy;
import com.lordera.qichechaoren.car.category.BrandSelectForTireAddCarJumpStrategy;
import com.lordera.qichechaoren.car.model.bean.Spec;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qccr.login.LoginCallback;

public class SelectTireSpecOpenTireListJumpStrategy implements SelectTireSpecJumpStrategy {

    /**
     * Forwarded unchanged to OrderNavigator.openTireList; it is the only state that survives
     * parcelling.
     */
    private String tireSpecId;

    public SelectTireSpecOpenTireListJumpStrategy(String tireSpecId) {
        this.tireSpecId = tireSpecId;
    }

    @Override
    public void jumpToOrderConfirm(Activity activity, UserCar userCar, Spec mSpec, OrderConfirmJumpStrategy orderConfirmJumpStrategy) {
        // Unlike the search variant, this navigates on instead of finishing, and hands
        // orderConfirmJumpStrategy to the tyre list.
        OrderNavigator.openTireList(activity, userCar, mSpec, tireSpecId, orderConfirmJumpStrategy);
    }

    @Override
    public void jumpToSpecList(Activity activity, UserCar userCar) {
        // The spec list opens from the login callback with this same instance, so tireSpecId is
        // kept for the next step.
        QicheChaorenApplication.getInstance().requireLogin(activity, new OpenTireListLoginCallback(this, activity, userCar));
    }

    @Override
    public void jumpToBrandSelect(Activity activity) {
        // Signed-in users add the car through the tyre flow; others get a brand strategy that
        // reports over EventBus.
        if (QicheChaorenApplication.getInstance().isLoggedIn()) {
            OrderNavigator.openBrandSelect(activity, new BrandSelectForTireAddCarJumpStrategy());
        } else {
            OrderNavigator.openBrandSelect(activity, new BrandSelectByEventBusJumpStrategy());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor; it is one
        // string now.
        dest.writeString(this.tireSpecId);
    }

    protected SelectTireSpecOpenTireListJumpStrategy(Parcel in) {
        this.tireSpecId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild the strategy from a Parcel.
     */
    public static final Creator<SelectTireSpecOpenTireListJumpStrategy> CREATOR = new OpenTireListJumpStrategyCreator();

    static class OpenTireListJumpStrategyCreator implements Creator<SelectTireSpecOpenTireListJumpStrategy> {
        @Override
        public SelectTireSpecOpenTireListJumpStrategy createFromParcel(Parcel source) {
            return new SelectTireSpecOpenTireListJumpStrategy(source);
        }

        @Override
        public SelectTireSpecOpenTireListJumpStrategy[] newArray(int size) {
            return new SelectTireSpecOpenTireListJumpStrategy[size];
        }
    }

    /** Signed in: the tyre sizes of the car open, with this strategy for what follows the pick. */
    static class OpenTireListLoginCallback implements LoginCallback {
        private final SelectTireSpecOpenTireListJumpStrategy strategy;
        private final Activity activity;
        private final UserCar userCar;

        OpenTireListLoginCallback(SelectTireSpecOpenTireListJumpStrategy strategy, Activity activity, UserCar userCar) {
            this.strategy = strategy;
            this.activity = activity;
            this.userCar = userCar;
        }

        @Override
        public void onResult(int resultCode) {
            // Login result 0 is treated as success; any other code leaves the user on the current
            // screen.
            if (resultCode == 0) {
                OrderNavigator.openTireSpecWithCar(activity, userCar, strategy);
            }
        }
    }
}
