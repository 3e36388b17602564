package com.lordera.qichechaoren.framework.event;

/** The store detail page handed a maintenance booking to the maintenance module (the given step). */
public class MaintenanceEvent {
    public final int step;

    public MaintenanceEvent(int step) {
        this.step = step;
    }
}
