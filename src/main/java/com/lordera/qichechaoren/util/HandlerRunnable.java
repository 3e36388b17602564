package com.lordera.qichechaoren.util;

import android.os.Handler;

import com.lordera.qichechaoren.application.QicheChaorenApplication;

/**
 * What an older page does once the sign-in check has passed, run on the given handler's thread
 * (written from its callers, which hand it to QicheChaorenApplication.checkLogin): doRun when the
 * user is signed in; doRunOnNo is the page's answer to a sign-in that didn't happen.
 */
public abstract class HandlerRunnable implements QicheChaorenApplication.LoginHandler {
    private final Handler handler;

    public HandlerRunnable(Handler handler) {
        this.handler = handler;
    }

    public abstract void doRun(Object o);

    public abstract void doRunOnNo(Object o);

    @Override
    public void onLoginSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doRun(null);
            }
        });
    }
}
