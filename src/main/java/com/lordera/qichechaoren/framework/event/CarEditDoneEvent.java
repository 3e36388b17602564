package com.lordera.qichechaoren.framework.event;

/**
 * A car edit finished (the edit screens close on it).
 */
public class CarEditDoneEvent {
}
