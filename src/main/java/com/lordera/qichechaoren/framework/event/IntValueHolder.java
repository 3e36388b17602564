/*
 * Holds an int set once at construction; only the getter exposes it, and there is no setter.
 */
package com.lordera.qichechaoren.framework.event;

public class IntValueHolder {
    private int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
