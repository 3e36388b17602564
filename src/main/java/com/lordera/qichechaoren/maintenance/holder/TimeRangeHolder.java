package com.lordera.qichechaoren.maintenance.holder;

public class TimeRangeHolder {
    /**
     * With this constructor, ditcId and carAttrType stay at their default of 0.
     */
    public TimeRangeHolder(int type) {
        this.type = type;

    }

    public TimeRangeHolder(int type, long ditcId, long carAttrType) {
        this.type = type;
        this.ditcId = ditcId;
        this.carAttrType = carAttrType;
    }

    public int type;

    public long ditcId = 0;

    public long carAttrType = 0;
}
