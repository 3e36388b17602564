package com.lordera.qichechaoren.user.login.event;

/**
 * Posted when a WeChat-bound phone login has finished; the login page then closes.
 */
public class BindLoginEvent {
}
