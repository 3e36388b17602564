/*
 * Carries a single int count, set at construction and publicly mutable.
 */
package com.lordera.qichechaoren.framework.event;

public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
