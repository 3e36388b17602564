/*
 * Declares what a garage screen asks of its presenter: the init and release lifecycle hooks,
 * loading the user's cars, the wash advert and the violation summary, editing the selected car,
 * and lookups the view reads back.
 */
package com.lordera.qichechaoren.car.garage.presenter;

import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.UserCar;

public interface GaragePresenter {

    void init();

    void release();

    void loadWashAdvert();

    void startIllegalQuery();

    void refresh();

    void chooseNewCar();

    void openEditCar();

    void deleteCar();

    void saveCarInfo();

    void unbindCar(UserCar car);

    void setSelectedCar(UserCar car);

    void openWashAdvert(CarWashingAdvertBean advert);

    ResultNew findResult(UserCar car);

    UserCar getSelectedCar();

    CarWashingAdvertBean getWashAdvert();

}
