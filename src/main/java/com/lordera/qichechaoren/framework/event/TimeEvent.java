/*
 * Carries a single long time value, set at construction and publicly mutable.
 */
package com.lordera.qichechaoren.framework.event;

public class TimeEvent {
    public long time;

    public TimeEvent(long time) {
        this.time = time;
    }
}
