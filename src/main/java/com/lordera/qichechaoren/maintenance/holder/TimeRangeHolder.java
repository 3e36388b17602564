package com.lordera.qichechaoren.maintenance.holder;

public class TimeRangeHolder {
    /**
     * With this constructor, startTime and endTime stay at their default of 0.
     */
    public TimeRangeHolder(int type) {
        this.type = type;

    }

    public TimeRangeHolder(int type, long startTime, long endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int type;

    public long startTime = 0;

    public long endTime = 0;
}
