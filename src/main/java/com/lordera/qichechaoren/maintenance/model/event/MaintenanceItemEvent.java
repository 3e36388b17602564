package com.lordera.qichechaoren.maintenance.model.event;

/** An item of the older maintenance page changed. */
public class MaintenanceItemEvent {
}
