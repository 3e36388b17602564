/*
 * Declares no fields or methods, so every instance carries only its class.
 */
package com.lordera.qichechaoren.store.data.model;

public class StoreEmptyBean {
}
