/*
 * Forwards a login result from the default EventBus to one registered callback, on the main
 * thread. The lazily created shared instance subscribes to the bus on a register made while no
 * callback is held. A later register only replaces the callback.
 */
package com.lordera.qccr.event;

import de.greenrobot.event.EventBus;

public class LoginEventDispatcher {

    private LoginEventCallBack callBack;

    private static LoginEventDispatcher instance;

    public static LoginEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (LoginEventDispatcher.class) {
                if (instance == null) {
                    instance = new LoginEventDispatcher();
                }
            }
        }
        return instance;
    }

    public void register(LoginEventCallBack callBack) {
        if (callBack == null) {
            throw new NullPointerException();
        }
        if (this.callBack == null) {
            EventBus.getDefault().register(this);
        }
        this.callBack = callBack;
    }

    public void unregister() {
        callBack = null;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginEvent event) {
        if (callBack == null) {
            return;
        }
        callBack.LoginResult(event.getResult());
        // Unsubscribes after one delivery, so a caller must register again to receive the next
        // result.
        unregister();
    }

    public interface LoginEventCallBack {
        void LoginResult(int result);
    }
}
