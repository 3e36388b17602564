package com.lordera.qichechaoren.maintenance.model.event;

/** The older maintenance page's car was completed for an item. */
public class MaintenanceCarEvent {
}
