package com.lordera.qichechaoren.event;

/** The violation-query city chosen on the city page, by its area name. */
public class ViolationAreaEvent {
    public final String areaName;

    public ViolationAreaEvent(String areaName) {
        this.areaName = areaName;
    }
}
