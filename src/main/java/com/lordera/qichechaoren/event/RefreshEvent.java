package com.lordera.qichechaoren.event;

/** Posted when new messages arrive: count is how many are unread (0 clears the badge). */
public class RefreshEvent {
    public final int count;

    public RefreshEvent(int count) {
        this.count = count;
    }
}
