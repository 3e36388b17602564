package com.lordera.qichechaoren.framework.event;

/**
 * The network came back.
 */
public class NetworkConnectedEvent {
}
