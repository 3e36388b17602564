package com.lordera.qichechaoren.framework.event;

/**
 * Posted when the network state changes; listeners refresh their data on their next showing.
 */
public class NetstateEvent {
}
