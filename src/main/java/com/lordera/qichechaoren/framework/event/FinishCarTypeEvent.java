package com.lordera.qichechaoren.framework.event;

/**
 * The H5 car-type page asks the car type screens to close.
 */
public class FinishCarTypeEvent {
}
