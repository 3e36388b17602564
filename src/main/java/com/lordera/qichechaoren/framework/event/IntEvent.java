/*
 * Carries one immutable int value that is fixed at construction.
 */
package com.lordera.qichechaoren.framework.event;

public class IntEvent {
    public final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
