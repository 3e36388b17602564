/*
 * Declares an empty public class with no fields or methods.
 */
package com.lordera.qichechaoren.store.data.event;

public class EventPromption {//店铺促销
}
