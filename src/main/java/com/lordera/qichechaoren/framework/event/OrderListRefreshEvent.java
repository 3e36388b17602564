package com.lordera.qichechaoren.framework.event;

/**
 * The order lists should reload.
 */
public class OrderListRefreshEvent {
}
