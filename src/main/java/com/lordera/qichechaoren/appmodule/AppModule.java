/*
 * Serves app-level services to the other modules and is registered under the key "IAppModule".
 * Lifecycle callbacks keep a set of activities that have been created and not yet destroyed.
 * isActivityStacked answers from that set. ensureLogin and bindCar look up the user module at call
 * time. If the user is not logged in, they open login and store the listener with LoginManager or
 * CarPicker for later. If the user is logged in, they call the listener straight away.
 */
package com.lordera.qichechaoren.appmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.event.CarPicker;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

import java.util.HashSet;
import java.util.Set;

public class AppModule implements IAppModule {

    private final Application application;

    /**
     * Holds activities from onActivityCreated until onActivityDestroyed; ensureActivities creates
     * it on first need.
     */
    private Set<Activity> activities;

    public AppModule(Application application) {
        this.application = application;
        // The set is created before the callbacks are registered, so the first onActivityCreated
        // always finds it.
        ensureActivities();
        this.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ensureActivities();
                // Membership changes only on create and destroy, so stopped activities still count
                // as stacked.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resume and stop callbacks only make sure the set exists; they add or remove
                // nothing.
                ensureActivities();
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                ensureActivities();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ensureActivities();
                activities.remove(activity);
            }
        });
    }

    private void ensureActivities() {
        if (activities == null) {
            activities = new HashSet<>();
        }
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void ensureLogin(Context context, LoginManager.LoginListener loginListener) {
        // The user module is fetched at call time, so it only has to be registered by the time
        // this method runs.
        com.lordera.qichechaoren.framework.module.user.UserModule userModule = (com.lordera.qichechaoren.framework.module.user.UserModule) ModuleRegistry.getInstance().get("IUserModule");
        if (!userModule.isLogin()) {
            userModule.openLogin(context);
            if (loginListener != null) {
                // The listener is not called now; LoginManager is handed it after the login screen
                // is opened.
                LoginManager.getInstance().register(loginListener);
            }
        } else {
            if (loginListener != null) {
                // An already logged-in user gets an immediate result of 0.
                loginListener.LoginResult(0);
            }
        }
    }

    @Override
    public void bindCar(Context context, UserCar userCar, CarPicker.CarSelectListener carSelectListener) {
        com.lordera.qichechaoren.framework.module.user.UserModule userModule = (com.lordera.qichechaoren.framework.module.user.UserModule) ModuleRegistry.getInstance().get("IUserModule");
        if (!userModule.isLogin()) {
            userModule.openLogin(context);
            if (carSelectListener != null) {
                // If the user is not logged in, the listener waits in CarPicker; otherwise it is
                // called at once with 0 and the car passed in.
                CarPicker.getInstance().setCallback(carSelectListener);
            }
        } else {
            if (carSelectListener != null) {
                carSelectListener.onCarSelected(0, userCar);
            }
        }
    }

    @Override
    public boolean isActivityStacked(Class<? extends Activity> clazz) {
        if (clazz == null) {
            return false;
        } else {
            ensureActivities();
            for (Activity activity : activities) {
                // The match is on exact class: with clazz set to a base activity class, a stacked
                // subclass instance does not count.
                if (clazz.equals(activity.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getKey() {
        return "IAppModule";
    }

}
