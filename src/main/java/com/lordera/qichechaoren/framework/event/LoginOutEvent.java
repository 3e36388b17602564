package com.lordera.qichechaoren.framework.event;

/**
 * Posted when the user logs out; listeners refresh what depends on the account.
 */
public class LoginOutEvent {
}
