package com.lordera.qichechaoren.framework.event;

/** A store service was paid with a card or coupon at the store (the store detail page's "use here"). */
public class OrderSubmitEvent {
}
