package com.lordera.qccr.login;

/**
 * Told the result of a sign-in the caller asked for: 0 when the user was already signed in,
 * otherwise the code the sign-in screen posts with its LoginResultEvent.
 */
public interface LoginCallback {
    void onResult(int resultCode);
}
