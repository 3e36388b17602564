/*
 * Implements the car module that the registry finds under the key "ICarModule". Most methods just
 * pack a car and options into an Intent under fixed extra keys and start an activity, so those
 * keys must match what each screen reads. editCarLevel checks the garage limit, clamps the start
 * level and picks the parent category from the car. It then hands off to startLevelActivity, which
 * chooses the screen for that level. The data methods build a new UserCarHttpApi for each call,
 * tagged with the caller's tag or a fixed one, and pass the caller's callback straight to it.
 */
package com.lordera.qichechaoren.car.modules.impl;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.car.category.view.CarCategoryActivity;
import com.lordera.qichechaoren.car.category.view.CarNewCategory;
import com.lordera.qichechaoren.car.category.view.MaintenancePerfectActivity;
import com.lordera.qichechaoren.car.center.view.CarCenterV2Activity;
import com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi;
import com.lordera.qichechaoren.car.info.view.CarEditActivity;
import com.lordera.qichechaoren.car.info.view.CarEditCanH5UseActivity;
import com.lordera.qichechaoren.car.info.view.CarEditWithCardActivity;
import com.lordera.qichechaoren.car.info.view.CarEditWithChooseAddActivity;
import com.lordera.qichechaoren.car.info.view.CarEditWithIllegalActivity;
import com.lordera.qichechaoren.car.info.view.CarEditWithMaintenanceActivity;
import com.lordera.qichechaoren.car.info.view.CarEditWithMaintenanceNeedYearActivity;
import com.lordera.qichechaoren.car.selection.view.CarDepotActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectSearchOperation;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.util.List;

public class CarModuleImpl implements CarModule {

    @Override
    public void openCarEditWithMaintenanceNeedYear(Context context, UserCar userCar, boolean canChangeCar, MaintenanceArg maintenanceArg, StoreHandler storeToOrderConfirmJumpStrategy) {
        // The maintenance argument goes under "dictId" and the store handler under
        // "StoreToOrderConfirmJumpStrategy"; the receiving screen reads those keys.
        Intent intent = new Intent(context, CarEditWithMaintenanceNeedYearActivity.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("canChangeCar", canChangeCar);
        intent.putExtra("dictId", maintenanceArg);
        intent.putExtra("StoreToOrderConfirmJumpStrategy", storeToOrderConfirmJumpStrategy);
        context.startActivity(intent);
    }

    @Override
    public void editCarLevel(Context context, UserCar origin, int lowestLevel, int topStage, CarLevelEditor carLevelEditor) {
        boolean overMaxCar;
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        int userCarCount = userModule.getCarCount();
        if (userCarCount >= 5) {
            overMaxCar = true;
        } else {
            overMaxCar = false;
        }

        if (overMaxCar) {
            ToastUtils.showToast(context, "车库最多放五辆车，如果想添加，请先删除");
            return;
        }
        // Clamps lowestLevel into 1..6, the length of levelActivities, and raises topStage to at
        // least that level. A null car is replaced by an empty UserCar before categories are read
        // from it.
        int size = levelActivities.length;
        if (lowestLevel < 1) {
            lowestLevel = 1;
        }
        if (lowestLevel > size) {
            lowestLevel = size;
        }
        if (lowestLevel > topStage) {
            topStage = lowestLevel;
        }
        if (origin == null) {
            origin = new UserCar();
        }
        // Level 1 has parent 0. Levels 2 and 3 read the category at their own index, levels 4 and
        // 5 read index 2, and level 6 reads index 5. Example: lowestLevel 5 gives index 4 and
        // searchIndex 2, so the parent is the category at index 2.
        int index = lowestLevel - 1;
        long parentId;
        if (index == 0) {
            parentId = 0;
        } else {
            // levels between the third and the last share the category of level 2 as parent
            int searchIndex = index;
            if (index > 2 && lowestLevel != 6) {
                searchIndex = 2;
            }
            parentId = origin.getCarCategoryByLevel(searchIndex).getCarCategoryId();
        }

        startLevelActivity(context, origin, parentId, lowestLevel, topStage, carLevelEditor);
    }

    /**
     * Screen for each level, indexed by level minus 1. Levels 1 and 2 open CarCategoryActivity;
     * levels 3 to 6 open CarNewCategory.
     */
    private static final Class[] levelActivities = {
            CarCategoryActivity.class, CarCategoryActivity.class, CarNewCategory.class,
            CarNewCategory.class, CarNewCategory.class, CarNewCategory.class
    };

    /**
     * Repeats the clamping done in editCarLevel, so the array index stays within 0..5 whatever
     * values arrive. The screen gets the start level as "LEVEL" and the last level as
     * "untilLevel".
     */
    private void startLevelActivity(Context launcher, UserCar userCar, long parentId, int lowestLevel, int topStage, CarLevelEditor carLevelEditor) {
        int size = levelActivities.length;
        if (lowestLevel < 1) {
            lowestLevel = 1;
        }
        if (lowestLevel > size) {
            lowestLevel = size;
        }
        if (lowestLevel > topStage) {
            topStage = lowestLevel;
        }
        Intent intent = new Intent(launcher, levelActivities[lowestLevel - 1]);
        intent.putExtra("userCar", userCar);
        intent.putExtra("carLevelParentId", parentId);
        intent.putExtra("LEVEL", lowestLevel);
        intent.putExtra("untilLevel", topStage);
        intent.putExtra("carLevelEditor", carLevelEditor);
        launcher.startActivity(intent);
    }

    @Override
    public void openMaintenancePerfect(Context context, UserCar userCar, MaintenanceArg maintenanceArg, StoreHandler storeToOrderConfirmJumpStrategy) {
        // Same extras as the maintenance editors except "canChangeCar", which is not sent here.
        Intent intent = new Intent(context, MaintenancePerfectActivity.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("dictId", maintenanceArg);
        intent.putExtra("StoreToOrderConfirmJumpStrategy", storeToOrderConfirmJumpStrategy);
        context.startActivity(intent);
    }

    @Override
    public void openEditor(Context context, CarLevelEditor carLevelEditor) {
        // Starts from an empty car at level 1 with parent 0, so CarCategoryActivity opens and the
        // chain runs up to level 5. The five-car limit still applies.
        editCarLevel(context, null, 1, 5, carLevelEditor);
    }

    @Override
    public void selectCar(Context context, UserCar from, CarSelectOperation carSelectJumpStrategy) {
        Intent intent = new Intent(context, CarDepotActivity.class);
        intent.putExtra("userCar", from);
        intent.putExtra("carSelectJumpStrategy", carSelectJumpStrategy);
        context.startActivity(intent);
    }

    @Override
    public void openCarEditWithIllegal(Context context, UserCar car) {
        Intent intent = new Intent(context, CarEditWithIllegalActivity.class);
        intent.putExtra("userCar", car);
        context.startActivity(intent);
    }

    @Override
    public void openCarEditForH5(Context context, UserCar car, boolean need5Level) {
        Intent intent = new Intent(context, CarEditCanH5UseActivity.class);
        intent.putExtra("userCar", car);
        intent.putExtra("need5Level", need5Level);
        context.startActivity(intent);
    }

    @Override
    public void openCarEdit(Context context, UserCar car, boolean discern) {
        Intent intent = new Intent(context, CarEditActivity.class);
        intent.putExtra("userCar", car);
        intent.putExtra("DISCERN", discern);
        context.startActivity(intent);
    }

    /**
     * maintenanceArg must not be null, because its type is read before any Intent is built.
     */
    @Override
    public void openCarEditWithMaintenance(Context context, UserCar userCar, boolean canChangeCar, MaintenanceArg maintenanceArg, StoreHandler storeToOrderConfirmJumpStrategy) {
        // Only type 8 opens the editor without the year step. Every other type goes to the same
        // screen as openCarEditWithMaintenanceNeedYear.
        if (maintenanceArg.getType() == 8) {
            Intent intent = new Intent(context, CarEditWithMaintenanceActivity.class);
            intent.putExtra("userCar", userCar);
            intent.putExtra("canChangeCar", canChangeCar);
            intent.putExtra("dictId", maintenanceArg);
            intent.putExtra("StoreToOrderConfirmJumpStrategy", storeToOrderConfirmJumpStrategy);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, CarEditWithMaintenanceNeedYearActivity.class);
            intent.putExtra("userCar", userCar);
            intent.putExtra("canChangeCar", canChangeCar);
            intent.putExtra("dictId", maintenanceArg);
            intent.putExtra("StoreToOrderConfirmJumpStrategy", storeToOrderConfirmJumpStrategy);
            context.startActivity(intent);
        }
    }

    @Override
    public void openCarEditWithCard(Context context, UserCar car) {
        Intent intent = new Intent(context, CarEditWithCardActivity.class);
        intent.putExtra("userCar", car);
        context.startActivity(intent);
    }

    @Override
    public void openCarEditWithChooseAdd(Context context, UserCar car) {
        Intent intent = new Intent(context, CarEditWithChooseAddActivity.class);
        intent.putExtra("userCar", car);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as the two-argument form; the flag is not read.
     */
    @Override
    public void openCarEditWithIllegal(Context context, UserCar car, boolean inStoreObject) {
        openCarEditWithIllegal(context, car);
    }

    @Override
    public String getKey() {
        // Registry key for this module. Modules are looked up by such strings, as this class does
        // with "IUserModule".
        return "ICarModule";
    }

    @Override
    public void fetchDefaultCar(String tag, final TwlCallback<UserCar> listener) {
        // The tag given to UserCarHttpApi is the key that NetworkModule.cancelRequest takes, as
        // GaragePresenterImpl.release shows, so a caller can cancel the request by its own tag.
        new UserCarHttpApi(tag).queryDefaultUserCar(listener);
    }

    @Override
    public void openCarList(Context context) {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Opens car selection starting from the user module's default car, with a
        // CarSelectSearchOperation as the jump strategy.
        selectCar(context, userModule.getDefaultCar(), new CarSelectSearchOperation());
    }

    @Override
    public void loadCar(String tag, long carId, TwlCallback<UserCar> callback) {
        new UserCarHttpApi(tag).getUserCar(carId, callback);
    }

    @Override
    public void openCarCenter(Context context, int carId) {
        Intent intent = new Intent(context, CarCenterV2Activity.class);
        // The id is sent as an int, so the screen must read "carId" as an int, while loadCar takes
        // a long id.
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @Override
    public void listCars(String tag, long cityId, TwlCallback<List<UserCar>> callback) {
        // Runs the same city query the garage presenter uses, under the caller's tag.
        new UserCarHttpApi(tag).queryUserCarsByCity(cityId, callback);
    }

    @Override
    public void saveCar(UserCar car, TwlCallback<UserCar> callback) {
        // Saves under the fixed request key "carModule". saveCarWithTag lets the caller choose the
        // key.
        new UserCarHttpApi("carModule").saveUserCar(car, callback);
    }

    @Override
    public void saveCarWithTag(UserCar car, String tag, TwlCallback<UserCar> callback) {
        new UserCarHttpApi(tag).saveUserCar(car, callback);
    }
}
