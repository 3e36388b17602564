/*
 * The constructor takes a start value but stores nothing, so instances carry no data.
 */
package com.lordera.qichechaoren.framework.event;

public class DurationEvent {
    public DurationEvent(long start) {
    }
}
