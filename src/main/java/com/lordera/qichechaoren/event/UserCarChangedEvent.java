package com.lordera.qichechaoren.event;

/** The user's cars changed (added, saved, deleted): the older car list loads them again. */
public class UserCarChangedEvent {
}
