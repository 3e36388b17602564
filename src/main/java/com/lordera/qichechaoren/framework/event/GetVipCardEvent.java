package com.lordera.qichechaoren.framework.event;

/**
 * Posted when the VIP card has been received.
 */
public class GetVipCardEvent {
}
