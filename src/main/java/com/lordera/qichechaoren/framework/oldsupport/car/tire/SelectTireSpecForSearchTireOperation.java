/*
 * Implements the tyre-spec selection steps for the search flow, with each hook routing to a screen
 * through RouteHelper. Confirming a spec posts a CarSpecEvent on the EventBus and closes the
 * activity instead of opening a list. Login is checked either at once through CommonUtil or
 * asynchronously through the IAppModule found in ModuleRegistry. The class holds no state, so its
 * parcel form is empty and CREATOR simply builds a fresh instance.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.tire;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarSpecEvent;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.CommonUtil;

import de.greenrobot.event.EventBus;

/**
 * 选择轮胎规格
 */
public class SelectTireSpecForSearchTireOperation implements SelectTireSpecOperation {

    @Override
    public void openSpecList(Activity activity) {
        // A logged-in user goes straight to the spec editor without a car; anyone else is sent to
        // a different editor route.
        if (CommonUtil.isUserLoggedIn()) {
            RouteHelper.openTireSpecEditorNoCar(activity);
        } else {
            RouteHelper.openCallbackEditorFive(activity);
        }
    }

    @Override
    public void loginAndSelectSpec(final Activity activity, final UserCar car) {
        // The cast assumes the module registered under "IAppModule" is a IAppModule, otherwise it
        // throws ClassCastException.
        IAppModule login = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        // ensureLogin answers through this listener. Only status 0 or 1 opens car selection,
        // passing a new CarSelectTireSpecOperation to drive that screen, and any other status does
        // nothing.
        login.ensureLogin(activity, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int status) {
                if (status == 0 || status == 1) {
                    RouteHelper.openCarSelect(activity, car, new CarSelectTireSpecOperation());
                }
            }
        });
    }

    @Override
    public void showCarInfo(Activity activity, UserCar car) {
        RouteHelper.openCarEdit(activity, car, false);
    }

    @Override
    public void confirmSpec(Activity activity, UserCar car, Spec spec, StoreHandler storeHandler) {
        // Posts the car and the chosen spec to EventBus subscribers before finishing the activity,
        // so the event is out before this screen closes.
        EventBus.getDefault().post(new CarSpecEvent(car, spec));
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the class has no fields, and the Parcel constructor likewise reads
     * nothing, which keeps the two in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public SelectTireSpecForSearchTireOperation() {
    }

    protected SelectTireSpecForSearchTireOperation(Parcel in) {
    }

    public static final Parcelable.Creator<SelectTireSpecForSearchTireOperation> CREATOR = new Parcelable
            .Creator<SelectTireSpecForSearchTireOperation>() {
        @Override
        public SelectTireSpecForSearchTireOperation createFromParcel(Parcel source) {
            return new SelectTireSpecForSearchTireOperation(source);
        }

        @Override
        public SelectTireSpecForSearchTireOperation[] newArray(int size) {
            return new SelectTireSpecForSearchTireOperation[size];
        }
    };
}
