/*
 * Routes a tap on the maintenance entry by the state of the user's current car. A car with
 * complete data launches the BAO_YANG target with a fromHome extra. A car whose category ids are
 * equal, or whose mileage or use time is empty, goes to MY_CAR through MyCarArgs with the
 * maintenance flag set. With no current car, the tap goes to CAR_CATEGRY through CarCategoryArgs.
 * The fromHome flag is copied unchanged into whichever args object is built.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class BaoYangArgs extends BaseArgs {

    private boolean fromHome;

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public BaoYangArgs(boolean isfromHome) {
        this.fromHome = isfromHome;
    }

    /**
     * A null or empty string counts as true. Otherwise Boolean.valueOf gives true only for "true"
     * in any letter case, so "TRUE" gives true and "yes" or "1" give false.
     */
    public BaoYangArgs(String str_fromHome) {
        this.fromHome = TextUtils.isEmpty(str_fromHome) ? true : Boolean.valueOf(str_fromHome);
    }

    @Override
    public Links getTypeLinks() {
        return Links.BAO_YANG;
    }

    public Intent getIntentForJumpBaoYang() {
        Intent intent = new Intent();
        intent.putExtra("fromHome", fromHome);

        return intent;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        EventTracker.onEvent(activity,"home_maintail",null,0);
        if (UserCarUtil.hasCar(activity) && UserCarUtil.getCurrentCar(activity) != null) {
            // nothing happens while the car's category ids are incomplete
            if (UserCarUtil.getCurrentCar(activity).getTwoCategoryId() != 0 && UserCarUtil.getCurrentCar(activity).getCarCategoryId() != 0) {
                // Both ids are non-zero here. If they are equal, e.g. 5 and 5, or mileage or use
                // time is empty, the user goes to the car page instead of the maintenance page.
                if (UserCarUtil.getCurrentCar(activity).getTwoCategoryId() != UserCarUtil.getCurrentCar(activity).getCarCategoryId()
                        && !PriceFormatter.isEmpty(UserCarUtil.getCurrentCar(activity).getMileage()) && !PriceFormatter.isEmpty(UserCarUtil.getCurrentCar(activity).getUseTime())) {
                    JumpHelper.launchActivity(activity, getIntentForJumpBaoYang(), getTypeLinks());
                } else {
                    MyCarArgs myCarArgs = new MyCarArgs(fromHome, true, UserCarUtil.getCurrentCar(activity));
                    JumpHelper.localizationGoTo(activity, JumpHelper.getElement(Links.MY_CAR, myCarArgs));
                }
            }
        } else {
            CarCategoryArgs carCategoryArgs = new CarCategoryArgs();
            carCategoryArgs.setIsBaoyang(true);
            carCategoryArgs.setFromHome(fromHome);
            JumpHelper.localizationGoTo(activity, JumpHelper.getElement(Links.CAR_CATEGRY, carCategoryArgs));
        }
    }
}
