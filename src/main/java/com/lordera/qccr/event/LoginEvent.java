package com.lordera.qccr.event;

/** Posted on the default EventBus when a login flow ends; the result code tells how. */
public class LoginEvent {

    private final int result;

    public LoginEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
