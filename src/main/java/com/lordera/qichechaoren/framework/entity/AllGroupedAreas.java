package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;
import java.util.List;

/**
 * All provinces/cities/districts for address pickers, with the server timestamp.
 */
public class AllGroupedAreas implements Serializable {
    private long timestamp;
    private List<com.lordera.qichechaoren.framework.base.db.Address> areas;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<com.lordera.qichechaoren.framework.base.db.Address> getAreas() {
        return areas;
    }

    public void setAreas(List<com.lordera.qichechaoren.framework.base.db.Address> areas) {
        this.areas = areas;
    }

}
