/*
 * Keeps one pending login callback in a lazily created shared instance that subscribes to the
 * default EventBus. The first CarUpdateEvent delivered on the main thread passes its result code
 * and car to that callback, then clears it and unsubscribes, so a registered callback receives at
 * most one result.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

import de.greenrobot.event.EventBus;

/**
 * 登录事件分发器
 */
public class LoginWithObjEventDispatcher {

    private static LoginWithObjEventDispatcher instance;

    private LoginEventCallBack callBack;

    public static LoginWithObjEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (LoginWithObjEventDispatcher.class) {
                if (instance == null) {
                    instance = new LoginWithObjEventDispatcher();
                }
            }
        }
        return instance;
    }


    public void register(LoginEventCallBack callBack) {
        if (callBack == null) {
            throw new NullPointerException();
        }
        // Subscribes only while no callback is pending, so registering again just replaces the
        // callback without a second EventBus registration.
        if (this.callBack == null) {
            EventBus.getDefault().register(this);
        }
        this.callBack = callBack;
    }

    public void unregister() {
        callBack = null;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CarUpdateEvent event) {
        if (callBack != null) {
            callBack.LoginResult(event.resultCode, event.userCar);
            unregister();
        }
    }


    public interface LoginEventCallBack {

        void LoginResult(int code, UserCar userCar);

    }

}
