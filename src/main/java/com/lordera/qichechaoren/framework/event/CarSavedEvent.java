package com.lordera.qichechaoren.framework.event;

/**
 * A car searched for was saved.
 */
public class CarSavedEvent {
}
