package com.lordera.qichechaoren.framework.event;

/**
 * Posted when a Weex page asks for the store appointments to be shown again (needRefresh "storeAppointment").
 */
public class StoreAppointmentRefreshEvent {
}
