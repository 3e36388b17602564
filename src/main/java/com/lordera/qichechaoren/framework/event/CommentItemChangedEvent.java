package com.lordera.qichechaoren.framework.event;

/**
 * The goods whose comments are shown changed (another spec picked); the comment list reloads the
 * comments of this item.
 */
public class CommentItemChangedEvent {
    public long itemId;

    public CommentItemChangedEvent(long itemId) {
        this.itemId = itemId;
    }
}
