/*
 * Exposes car actions to Weex JS. Each JS method opens a native screen (add, select, upgrade,
 * illegal-info or maintenance), and most of them store the JS callback in one shared field. A
 * CarChangeEvent from the EventBus is turned into a CarInfo and sent through that stored callback,
 * kept alive so it can fire again. An IntEvent with value 7 closes the hosting activity.
 */
package com.evvatro.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.entity.CarInfo;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;

import de.greenrobot.event.EventBus;

public class QccrCarModule extends WXModule {

    private static final String TAG = "QccrCarModule";
    /**
     * Set by addCar, chooseCar, completeCar and completeCarWithIllegal. Each call overwrites it,
     * so only the latest caller receives CarChangeEvent results.
     */
    private JSCallback mCallback;

    public QccrCarModule() {
        // Registration here pairs with the unregister in onActivityDestroy. Both onEvent methods
        // receive events only between the two.
        EventBus.getDefault().register(this);
    }

    @JSMethod
    public void addCar(JSCallback callback) {
        RouteHelper.openAddCarDefault(mWXSDKInstance.getContext());
        mCallback = callback;
    }

    @JSMethod
    public void chooseCar(final int carId, JSCallback callback) {
        try {
            ((IAppModule) ModuleRegistry.getInstance().get(
                    "IAppModule")).ensureLogin(mWXSDKInstance.getContext(), new LoginManager.LoginListener() {
                @Override
                public void LoginResult(int result) {
                    // Only result codes 0 and 1 open the car selector. Any other result does
                    // nothing here.
                    if (result == 0 || result == 1) {
                        UserCar car = new UserCar();
                        car.setId(carId);
                        RouteHelper.openCarSelectDefault(mWXSDKInstance.getContext(), car);
                    }
                }
            });
            // Set only after ensureLogin returns without throwing. If it throws, the previous
            // callback stays.
            mCallback = callback;
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    @JSMethod
    public void completeCar(JSCallback callback) {
        mCallback = callback;
        RouteHelper.openCarUpgrade(mWXSDKInstance.getContext(), AppUtils.getCurrentCar());
    }

    @JSMethod
    public void completeCarWithIllegal(CarInfo data, JSCallback callback) {
        mCallback = callback;
        RouteHelper.openIllegalCar(mWXSDKInstance.getContext(), data.carInfoToUserCar());
    }

    @JSMethod
    public void getDefaultCarInfo(JSCallback callback) {
        // Answers directly with the current car instead of going through mCallback, so the stored
        // callback is left unchanged.
        callback.invokeAndKeepAlive(new CarInfo().genateCardCar(AppUtils.getCurrentCar()));
    }

    @Override
    public void onActivityDestroy() {
        EventBus.getDefault().unregister(this);
        super.onActivityDestroy();
    }

    public void onEvent(CarChangeEvent event) {
        // Events that arrive before any car screen has stored a callback are dropped, because
        // mCallback is still null.
        if (event != null && event.car != null && mCallback != null) {
            mCallback.invokeAndKeepAlive(new CarInfo().genateCardCar(event.car));
        }
    }

    @JSMethod
    public void toMaintence() {
        MaintenanceArg arg = new MaintenanceArg();
        arg.setType(34);
        RouteHelper.openMaintenanceForCarArg(mWXSDKInstance.getContext(), AppUtils.getCurrentCar(), arg);
    }

    public void onEvent(IntEvent event) {
        // Value 7 is the only IntEvent value handled; all other values are ignored. The instanceof
        // check keeps the cast from failing when the page is hosted outside a BaseActivity.
        if (event.value == 7) {
            if (mWXSDKInstance.getContext() instanceof BaseActivity) {
                ((BaseActivity) mWXSDKInstance.getContext()).finish();
            }
        }
    }

}
