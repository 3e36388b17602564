/*
 * Single-method contract: implementers return their key from getKey.
 */
package com.lordera.qichechaoren.framework.module;

/**
 * 具有唯一Key的类
 */

public interface KeyProvider {
    String getKey();
}
