/*
 * Empty interface declaring no methods, so implementing it adds no behavior.
 */
package com.lordera.qichechaoren.order.api;

public interface OrderTagApi {
}
