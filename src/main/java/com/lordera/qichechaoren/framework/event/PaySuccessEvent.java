package com.lordera.qichechaoren.framework.event;

/**
 * An order was paid (posted by the cashier desk when the pay channel reports success).
 */
public class PaySuccessEvent {
}
