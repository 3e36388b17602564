package com.lordera.qccr.event;

/** Something the old home shows changed; type 1 asks it to reload its feed. */
public class UpdateEvent {
    private final int type;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
