/*
 * Holds either an event type (REFLASH 0 or CLOSE 1) or a cardId. The cardId and no-argument
 * constructors leave type at 0, which equals REFLASH.
 */
package com.lordera.qichechaoren.refuel.data.event;

public class RefuelAddSessueEvent {
    public static final int REFLASH = 0;
    public static final int CLOSE = 1;
    public int type;
    public String cardId;

    public RefuelAddSessueEvent(int type) {
        this.type = type;
    }

    public RefuelAddSessueEvent(String cardId){
        this.cardId = cardId;
    }

    public RefuelAddSessueEvent() {
    }
}
