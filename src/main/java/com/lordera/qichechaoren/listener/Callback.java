package com.lordera.qichechaoren.listener;

import com.lordera.qccr.login.LoginCallback;

/** A sign-in the old screens asked for: signed in (already, or now) or given up. */
public abstract class Callback implements LoginCallback {

    public abstract void onLoggedIn();

    public abstract void onLoginCancelled();

    @Override
    public void onResult(int resultCode) {
        if (resultCode >= 0) {
            onLoggedIn();
        } else {
            onLoginCancelled();
        }
    }
}
