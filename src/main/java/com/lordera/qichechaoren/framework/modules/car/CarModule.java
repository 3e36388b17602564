/*
 * Declares the car module's contract, which the editors in this package reach through the module
 * registry under the key "ICarModule" and cast to this interface before calling saveCar. Most
 * methods either run a car data call that reports back through a TwlCallback, or open a screen
 * from a Context. Several of the screen methods take maintenance arguments, a store handler, an
 * operation or a CarLevelEditor, and that object decides what follows once the user picks a car.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.module.KeyProvider;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectOperation;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

import java.util.List;

public interface CarModule extends KeyProvider {

    void loadCar(String tag, long carId ,TwlCallback<UserCar> callback);

    void listCars(String tag,long cityId ,TwlCallback<List<UserCar>> callback);

    /**
     * The editors here handle the response in one way: they do nothing on a null response or when
     * ApiErrorHandler consumes the code, and they act only when the code is zero or more.
     */
    void saveCar(UserCar theCar,TwlCallback<UserCar> callback);

    void fetchDefaultCar(String tag,TwlCallback<UserCar> callback);

    void openCarEditWithIllegal(Context context,UserCar theCar);

    void openCarEditForH5(Context context,UserCar theCar,boolean need5Level);

    void openCarList(Context context);

    void openMaintenancePerfect(Context context,UserCar theCar,
                         MaintenanceArg maintenanceArg,StoreHandler storeHandler);

    void openCarEditWithMaintenanceNeedYear(Context context,UserCar theCar,boolean canChangeCar,
                         MaintenanceArg maintenanceArg,StoreHandler storeHandler);

    void selectCar(Context context,UserCar theCar,CarSelectOperation operation);

    void openCarEdit(Context context,UserCar car,boolean discern);

    void openCarEditWithCard(Context context,UserCar car);

    /**
     * Overload of the two-argument openCarEditWithIllegal with an extra flag, so a call with or
     * without the boolean resolves to different methods.
     */
    void openCarEditWithIllegal(Context context, UserCar theCar,boolean selectAfterClose);

    void openCarEditWithMaintenance(Context context, UserCar theCar, boolean canChangeCar, MaintenanceArg maintenanceArg, StoreHandler storeHandler);

    /**
     * Same call as saveCar but with a tag argument; the editors in this package use only the
     * untagged form.
     */
    void saveCarWithTag(UserCar theCar, String tag, final TwlCallback<UserCar> callback);

    /**
     * The editor passed in decides what happens after the car is chosen, such as saving, toasts,
     * events or navigation.
     */
    void editCarLevel(Context context, UserCar car, int lowestLevel, int topStage, CarLevelEditor editor);

    void openCarCenter(Context context, int carId);

    /**
     * Unlike editCarLevel, this takes no car or level bounds, only the editor that acts on the
     * choice.
     */
    void openEditor(Context context, CarLevelEditor editor);

    void openCarEditWithChooseAdd(Context context, UserCar car);
}
