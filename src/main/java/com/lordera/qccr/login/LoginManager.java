/*
 * Delivers one login result to one listener: register stores the listener and subscribes the
 * shared singleton to the default EventBus, the handler passes an event's code to the listener on
 * the main thread, and the manager then unregisters itself. Each further result needs a new
 * register call.
 */
package com.lordera.qccr.login;

import de.greenrobot.event.EventBus;

public class LoginManager {

    public interface LoginListener {
        void LoginResult(int resultCode);
    }

    private static LoginManager instance;

    private LoginListener listener;

    public static LoginManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void register(LoginListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }

        // Subscribes only when no listener is held, so replacing a listener while registered does
        // not register this object with EventBus twice.
        if (this.listener == null) {
            // 注册事件订阅
            EventBus.getDefault().register(this);
        }

        this.listener = listener;
    }

    public void unregister() {
        this.listener = null;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginResultEvent event) {
        if (null == listener) {
            return;
        }
        listener.LoginResult(event.getResultCode());
        // Unregistering after delivery makes each registration one-shot, so later events are not
        // received until register is called again.
        unregister();
    }
}
