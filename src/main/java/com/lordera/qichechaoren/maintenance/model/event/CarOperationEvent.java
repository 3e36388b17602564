package com.lordera.qichechaoren.maintenance.model.event;

/** Asked of the older maintenance page's car: operation 0 edits its model, others reload for it. */
public class CarOperationEvent {
    public final int operation;

    public CarOperationEvent(int operation) {
        this.operation = operation;
    }
}
