/*
 * Declares the app-level module contract. It exposes the Application, takes callbacks for flows
 * that must pass through login, and reports whether an activity of a given class exists. In the
 * car-bearing login variant, the callback receives a result code and a UserCar.
 */
package com.lordera.qichechaoren.framework.modules.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lordera.qccr.event.LoginEventDispatcher;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.LoginWithObjEventDispatcher;
import com.lordera.qichechaoren.framework.modules.IModule;

/**
 * App基础功能模块
 */
public interface IAppModule extends IModule {

    String KEY = "IAppModule";

    Application getApplication();

    /**
     * 确保登录之后的流转
     * @param context
     * @param callBack
     */
    void ensureLogin(Context context, LoginEventDispatcher.LoginEventCallBack callBack);

    /**
     * 确保绑定车之后的流转
     * @param context
     * @param callBack
     */
    void ensureLogin(Context context, UserCar userCar, LoginWithObjEventDispatcher.LoginEventCallBack callBack);

    /**
     * 判断当前是否有该activity
     */
    boolean isExist(Class<? extends Activity> activityClass);

}
