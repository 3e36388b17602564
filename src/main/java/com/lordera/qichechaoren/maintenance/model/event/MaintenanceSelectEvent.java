package com.lordera.qichechaoren.maintenance.model.event;

/** An item of the older maintenance page chosen or unchosen. */
public class MaintenanceSelectEvent {
}
