package com.lordera.qichechaoren.maintenance.holder;

/**
 * Asks the history list to open the add-record screen.
 */
public class AddHistoryEvent {
}
