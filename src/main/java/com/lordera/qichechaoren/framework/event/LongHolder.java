/*
 * The constructor accepts a long but stores nothing, so instances hold no value.
 */
package com.lordera.qichechaoren.framework.event;

/**
 * Long Holder.
 */
public class LongHolder {
    public LongHolder(long value) {
    }
}
