package com.lordera.qichechaoren.framework.event;

/**
 * Asks the screens that listen for it to close; value says which (8: the account pages).
 */
public class CloseEvent {
    public final int value;

    public CloseEvent(int value) {
        this.value = value;
    }
}
