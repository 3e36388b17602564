package com.lordera.qichechaoren.user.login.event;

/**
 * Asks the login page to go back to its SMS-code form.
 */
public class RefreshLoginEvent {
}
