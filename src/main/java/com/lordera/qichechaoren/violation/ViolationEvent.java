package com.lordera.qichechaoren.violation;

/** A violation car was added or edited: the car list refreshes when asked to. */
public class ViolationEvent {
    private final boolean refresh;

    public ViolationEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean needRefresh() {
        return refresh;
    }
}
