package com.lordera.qichechaoren.framework.event;

/**
 * The return shipment of an after-sale was submitted.
 */
public class LogisticsSubmitEvent {
}
