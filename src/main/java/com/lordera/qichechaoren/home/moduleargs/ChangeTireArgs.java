/*
 * Logs home_tire, then picks a target by car state. With a current car, it builds a
 * CarCategoryBean from that car and goes to CAR_TIRE_CHOOSE. Otherwise it goes to CAR_CATEGRY with
 * type 2 and both flags left false.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;

import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class ChangeTireArgs extends BaseArgs {

    @Override
    public Links getTypeLinks() {
        return Links.CHANGE_TIRE;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        EventTracker.onEvent(activity,"home_tire",null,0);
        if (UserCarUtil.hasCar(activity) && UserCarUtil.getCurrentCar(activity) != null) {
            CarCategoryBean bean = new CarCategoryBean();
            bean.setLogoImg(UserCarUtil.getCurrentCar(activity).getCarPic());
            // The bean id is the car's two-category id, not its car-category id. No id check is
            // made here, so a car with a zero id still takes this path.
            bean.setId(UserCarUtil.getCurrentCar(activity).getTwoCategoryId());
            bean.setCategoryName(UserCarUtil.getCurrentCar(activity).getCarCategoryName());
            JumpHelper.localizationGoTo(activity, JumpHelper.getElement(Links.CAR_TIRE_CHOOSE, bean));
        } else {
            CarCategoryArgs carCategoryArgs = new CarCategoryArgs();
            carCategoryArgs.setType(2);
            JumpHelper.localizationGoTo(activity, JumpHelper.getElement(Links.CAR_CATEGRY, carCategoryArgs));
        }
    }
}
