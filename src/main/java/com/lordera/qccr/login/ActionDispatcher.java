package com.lordera.qccr.login;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the callbacks waiting for a sign-in the app started; the next LoginResultEvent is handed
 * to each of them once, after which they are forgotten and the subscription ends.
 */
public class ActionDispatcher {

    private static ActionDispatcher instance;

    private final List<LoginCallback> callbacks = new ArrayList<LoginCallback>();

    public static synchronized ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher();
        }
        return instance;
    }

    public synchronized void addCallback(LoginCallback callback) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callbacks.add(callback);
    }

    public void onEventMainThread(LoginResultEvent event) {
        List<LoginCallback> waiting;
        synchronized (this) {
            waiting = new ArrayList<LoginCallback>(callbacks);
            callbacks.clear();
            EventBus.getDefault().unregister(this);
        }
        for (LoginCallback callback : waiting) {
            callback.onResult(event.getResultCode());
        }
    }
}
