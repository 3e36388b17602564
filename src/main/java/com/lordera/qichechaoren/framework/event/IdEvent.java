/*
 * Carries a single long id, set at construction and publicly mutable.
 */
package com.lordera.qichechaoren.framework.event;

/**
 * 仅传递一个 id.
 */
public class IdEvent {
    public long id;

    public IdEvent(long id) {
        this.id = id;
    }
}
