package com.lordera.qccr.event;

/** Posted on the default EventBus when an order's state changes (e.g. 1 = paid, -1 = left to the home screen). */
public class OrderStatusEvent {

    private final int status;

    public OrderStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
