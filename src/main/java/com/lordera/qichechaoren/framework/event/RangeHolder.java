/*
 * Holds a start and an end long, set at construction; nothing checks that start is at most end.
 */
package com.lordera.qichechaoren.framework.event;

/**
 * Start and end marker.
 */
public class RangeHolder {
    public long start;
    public long end;

    public RangeHolder(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
