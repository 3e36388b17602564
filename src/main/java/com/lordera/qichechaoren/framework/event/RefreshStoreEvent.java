package com.lordera.qichechaoren.framework.event;

/**
 * Asks the store list to locate again and reload its stores.
 */
public class RefreshStoreEvent {
}
