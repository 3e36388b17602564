package com.lordera.qichechaoren.framework.event;

/**
 * A car was saved.
 */
public class CarSaveSuccessEvent {
}
