/*
 * Wraps a single long id that is assigned once in the constructor.
 */
package com.lordera.qichechaoren.framework.event;

/**
 * 仅传递一个 id.
 */
public class IdHolder {
    public long id;

    public IdHolder(long id) {
        this.id = id;
    }
}
