package com.lordera.qichechaoren.framework.event;

/**
 * A car was picked for a search.
 */
public class CarSearchEvent {
}
