package com.lordera.qichechaoren.event;

/** Asks the old home to reload its feed whether or not it is shown. */
public class ForceRefreshEvent {
}
