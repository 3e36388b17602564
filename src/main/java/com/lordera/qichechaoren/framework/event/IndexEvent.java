/*
 * Carries a single int index, set at construction and publicly mutable.
 */
package com.lordera.qichechaoren.framework.event;

public class IndexEvent {
    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
