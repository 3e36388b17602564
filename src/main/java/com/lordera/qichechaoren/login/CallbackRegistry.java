package com.lordera.qichechaoren.login;

import com.lordera.qichechaoren.bean.UserCar;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the car-carrying sign-in callbacks waiting for a sign-in to finish; dispatch hands each the
 * result once and forgets it.
 */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final List<CarLoginCallback> callbacks = new ArrayList<>();

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addCallback(CarLoginCallback callback) {
        callbacks.add(callback);
    }

    public void dispatch(int code, UserCar userCar) {
        List<CarLoginCallback> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (CarLoginCallback callback : waiting) {
            callback.onResult(code, userCar);
        }
    }
}
