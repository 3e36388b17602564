package com.lordera.qichechaoren.user.login.event;

/**
 * Tells that a login page has finished its work.
 */
public class LoginFinishEvent {
}
