package com.lordera.qichechaoren.framework.module.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarPicker;
import com.lordera.qichechaoren.framework.module.KeyProvider;

/**
 * App-wide services for other modules: login, binding a car, the application and the activity
 * stack.
 */
public interface IAppModule extends KeyProvider {
    /**
     * Opens login when logged out; the listener hears the result (0 at once when logged in).
     */
    void ensureLogin(Context context, LoginManager.LoginListener loginListener);

    void bindCar(Context context, UserCar car, CarPicker.CarSelectListener listener);

    Application getApplication();

    /**
     * True when an activity of this class is on the stack.
     */
    boolean isActivityStacked(Class<? extends Activity> clazz);
}
