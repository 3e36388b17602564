/*
 * Implements the tyre-spec selection steps for a flow that ends in a tyre list. Confirming a spec
 * opens that list through RouteHelper with the car, the spec, the store handler and the
 * tireListKey given at construction. tireListKey is the only state and the single string carried
 * through the parcel, so a rebuilt instance opens the same list. Login is checked through
 * CommonUtil before an editor opens, or through the IAppModule's ensureLogin callback before car
 * selection.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.tire;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectTireOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.CommonUtil;

/**
 * 选择轮胎规格后打开轮胎列表
 */
public class SelectTireSpecOpenTireListOperation implements SelectTireSpecOperation {

    /**
     * Handed unchanged to openTireListWithHandler on confirm; a null key survives the parcel round
     * trip as null.
     */
    private String tireListKey;

    @Override
    public void openSpecList(Activity activity) {
        // A logged-in user opens the tyre editor without a car; anyone else goes to a different
        // editor route.
        if (CommonUtil.isUserLoggedIn()) {
            RouteHelper.openTireEditorNoCar(activity);
        } else {
            RouteHelper.openCallbackEditorFive(activity);
        }
    }

    @Override
    public void loginAndSelectSpec(final Activity activity, final UserCar car) {
        // The cast throws ClassCastException if the registered module is not an IAppModule.
        // ensureLogin answers through the listener, and only status 0 or 1 opens car selection
        // with a new CarSelectTireOperation.
        IAppModule login = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        login.ensureLogin(activity, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int status) {
                if (status == 0 || status == 1) {
                    RouteHelper.openCarSelect(activity, car, new CarSelectTireOperation());
                }
            }
        });
    }

    @Override
    public void showCarInfo(Activity activity, UserCar car) {
        RouteHelper.openTireEditor(activity, car);
    }

    @Override
    public void confirmSpec(Activity activity, UserCar car, Spec spec, StoreHandler storeHandler) {
        RouteHelper.openTireListWithHandler(activity, car, spec, tireListKey, storeHandler);
    }

    public SelectTireSpecOpenTireListOperation(String tireListKey) {
        this.tireListKey = tireListKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tireListKey is the sole field written, and the Parcel constructor reads it back.
        dest.writeString(this.tireListKey);
    }

    protected SelectTireSpecOpenTireListOperation(Parcel in) {
        this.tireListKey = in.readString();
    }

    public static final Parcelable.Creator<SelectTireSpecOpenTireListOperation> CREATOR = new Parcelable
            .Creator<SelectTireSpecOpenTireListOperation>() {
        @Override
        public SelectTireSpecOpenTireListOperation createFromParcel(Parcel source) {
            return new SelectTireSpecOpenTireListOperation(source);
        }

        @Override
        public SelectTireSpecOpenTireListOperation[] newArray(int size) {
            return new SelectTireSpecOpenTireListOperation[size];
        }
    };
}
