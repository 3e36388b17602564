package com.lordera.qichechaoren.event;

/** The user chose another city (its name and id); the old screens follow it. */
public class CityChangedEvent {
    private final String areaName;
    private final long areaId;

    public CityChangedEvent(String areaName, long areaId) {
        this.areaName = areaName;
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getAreaId() {
        return areaId;
    }
}
