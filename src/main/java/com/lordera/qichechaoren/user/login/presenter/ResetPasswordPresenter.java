/*
 * Declares the presenter operations for a reset-password page: submitting, closing, requesting
 * codes and teardown.
 */
package com.lordera.qichechaoren.user.login.presenter;

public interface ResetPasswordPresenter {
    void submit();

    void postCloseEvent();

    void closePage();

    void requestCode();
    
    void requestVoiceCode();

    void onDestroy();
}
