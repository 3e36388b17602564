package com.lordera.qichechaoren.user.login.event;

/**
 * Asks the open login pages to close.
 */
public class CloseLoginEvent {
}
