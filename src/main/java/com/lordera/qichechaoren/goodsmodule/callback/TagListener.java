/*
 * Marker interface for tag callbacks; it declares no methods.
 */
package com.lordera.qichechaoren.goodsmodule.callback;

public interface TagListener {


}
