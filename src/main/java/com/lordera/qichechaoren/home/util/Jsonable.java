/*
 * Declares one method, toJson, which implementers supply to return a String.
 */
package com.lordera.qichechaoren.home.util;

public interface Jsonable {

    String toJson();
}
