package com.lordera.qichechaoren.event;

/** Posted when the store lists should load again from their first page (written from its subscribers). */
public class StoreRefreshEvent {
}
