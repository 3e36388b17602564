/*
 * A tyre-spec jump strategy for the tyre search flow. Once a spec is chosen, it does not navigate
 * on. It posts a SearchSpecEvent carrying the car and spec, then finishes the activity. Opening
 * the spec list first requires login, and brand selection picks its follow-up strategy from the
 * login state. The object carries no state, so parcelling writes and reads nothing.
 */
package com.lordera.qichechaoren.car.tire;

import android.app.Activity;
import android.os.Parcel;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.BrandSelectByEventBusJumpStrategy;
import com.lordera.qichechaoren.car.category.BrandSelectForSelectSpecJumpStrategy;
import com.lordera.qichechaoren.car.model.bean.Spec;
import com.lordera.qichechaoren.search.event.SearchSpecEvent;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qccr.login.LoginCallback;

import de.greenrobot.event.EventBus;

public class SelectTireSpecForSearchTireJumpStrategy implements SelectTireSpecJumpStrategy {

    /**
     * orderConfirmJumpStrategy is ignored. The choice reaches EventBus subscribers, and finishing
     * returns to the previous screen.
     */
    @Override public void jumpToOrderConfirm(Activity activity, UserCar userCar , Spec spec, OrderConfirmJumpStrategy orderConfirmJumpStrategy) {
        EventBus.getDefault().post(new SearchSpecEvent(userCar, spec));
        activity.finish();
    }

    @Override public void jumpToSpecList(Activity activity, UserCar userCar) {
        // The spec list opens only from the login callback, and only when login reports success.
        QicheChaorenApplication.getInstance().requireLogin(activity, new SearchTireLoginCallback(this, activity, userCar));
    }

    @Override public void jumpToBrandSelect(Activity activity) {
        // Signed-in users get a brand strategy that goes on to spec selection; others get one that
        // reports back over EventBus.
        if(QicheChaorenApplication.getInstance().isLoggedIn()){
            OrderNavigator.openBrandSelect(activity, new BrandSelectForSelectSpecJumpStrategy());
        }else{
            OrderNavigator.openBrandSelect(activity, new BrandSelectByEventBusJumpStrategy());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public SelectTireSpecForSearchTireJumpStrategy() {
    }

    protected SelectTireSpecForSearchTireJumpStrategy(Parcel in) {
    }

    /**
     * Android unmarshals a Parcelable through a public static field named CREATOR, so this field
     * must keep its name.
     */
    public static final Creator<SelectTireSpecForSearchTireJumpStrategy> CREATOR = new SearchTireJumpStrategyCreator();

    static class SearchTireJumpStrategyCreator implements Creator<SelectTireSpecForSearchTireJumpStrategy> {
        @Override
        public SelectTireSpecForSearchTireJumpStrategy createFromParcel(Parcel source) {
            return new SelectTireSpecForSearchTireJumpStrategy(source);
        }

        @Override
        public SelectTireSpecForSearchTireJumpStrategy[] newArray(int size) {
            return new SelectTireSpecForSearchTireJumpStrategy[size];
        }
    }

    /** Signed in: the tyre sizes of the car open, with this strategy for what follows the pick. */
    static class SearchTireLoginCallback implements LoginCallback {
        /**
         * Captured when login is requested and used in onResult; the activity reference lives as
         * long as this callback.
         */
        private final SelectTireSpecForSearchTireJumpStrategy strategy;
        private final Activity activity;
        private final UserCar userCar;

        SearchTireLoginCallback(SelectTireSpecForSearchTireJumpStrategy strategy, Activity activity, UserCar userCar) {
            this.strategy = strategy;
            this.activity = activity;
            this.userCar = userCar;
        }

        @Override
        public void onResult(int resultCode) {
            // Only result code 0 continues; any other code does nothing.
            if (resultCode == 0) {
                OrderNavigator.openTireSpecWithCar(activity, userCar, strategy);
            }
        }
    }
}
