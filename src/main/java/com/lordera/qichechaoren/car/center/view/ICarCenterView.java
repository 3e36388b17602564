/*
 * Lists the display calls the car center screen accepts: loading and error states, the full car
 * list, an update at a position, weather refresh, violation outline and next maintenance.
 */
package com.lordera.qichechaoren.car.center.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.NextMaintenance;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;

import java.util.List;

public interface ICarCenterView extends IView {

    void showErrorLayout();

    void showCarList(List<UserCar> mCarList);

    void showLoadingLayout();

    void refreshWeather();

    void showIllegal(CarIllegalOutline carIllegalOutline);

    void setNextMaintenance(NextMaintenance nextMaintenance);

    void updateCar(List<UserCar> mCarList, int position);

    void updateCarList(List<UserCar> mCarList);
}
