/*
 * Carries a single long value, set at construction and publicly mutable.
 */
package com.lordera.qichechaoren.framework.event;

/**
 * Long Event.
 */
public class LongEvent {
    public long value;

    public LongEvent(long value) {
        this.value = value;
    }
}
