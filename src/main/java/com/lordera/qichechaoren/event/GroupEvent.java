package com.lordera.qichechaoren.event;

/**
 * Posted when a message group's list is left: the message centre reloads its groups.
 */
public class GroupEvent {
    public final long groupId;

    public GroupEvent(long groupId) {
        this.groupId = groupId;
    }
}
