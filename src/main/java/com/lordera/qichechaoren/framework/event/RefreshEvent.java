package com.lordera.qichechaoren.framework.event;

/**
 * Lists should reload (posted on a push or after an operation that changed them).
 */
public class RefreshEvent {
}
