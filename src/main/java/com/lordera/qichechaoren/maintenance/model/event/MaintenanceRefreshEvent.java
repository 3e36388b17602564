package com.lordera.qichechaoren.maintenance.model.event;

/** The older maintenance page should load its plan again. */
public class MaintenanceRefreshEvent {
}
