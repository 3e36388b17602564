package com.lordera.qichechaoren.event;

/** A city the user switched to: its id and name. */
public class SwitchCityEvent {
    private final long id;
    private final String areaName;

    public SwitchCityEvent(long id, String areaName) {
        this.id = id;
        this.areaName = areaName;
    }

    public long getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
