package com.lordera.qichechaoren.framework.event;

/** Posted when a sign-in that a screen asked for has succeeded. */
public class LoginSuccessEvent {
}
