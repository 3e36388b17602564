package com.lordera.qichechaoren.event;

/** Posted on EventBus when the user's coupons changed (one was received or used): the wallet reloads them. */
public class CouponChangedEvent {
}
