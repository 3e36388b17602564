package com.lordera.qichechaoren.store.store.ui.activity;

import com.lordera.qccr.login.LoginManager;

/** The sign-in's answer: a signed-in user (result 0 or 1) goes on to what asked for it. */
class AppLoginCallback implements LoginManager.LoginListener {
    private final LoginManager.LoginListener next;

    AppLoginCallback(LoginManager.LoginListener next) {
        this.next = next;
    }

    @Override
    public void LoginResult(int resultCode) {
        if (resultCode == 0 || resultCode == 1) {
            next.LoginResult(resultCode);
        }
    }
}
