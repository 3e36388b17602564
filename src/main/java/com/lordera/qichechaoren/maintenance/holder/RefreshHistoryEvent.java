package com.lordera.qichechaoren.maintenance.holder;

/**
 * A maintenance record was added, edited or deleted: the history list reloads.
 */
public class RefreshHistoryEvent {
}
