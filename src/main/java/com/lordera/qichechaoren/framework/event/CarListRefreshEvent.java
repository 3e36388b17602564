package com.lordera.qichechaoren.framework.event;

/**
 * Posted when the user's car list has changed and screens showing it should reload it.
 */
public class CarListRefreshEvent {
}
