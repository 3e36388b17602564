package com.lordera.qichechaoren.framework.event;

/**
 * The car type selection finished.
 */
public class CarTypeFinishEvent {
}
