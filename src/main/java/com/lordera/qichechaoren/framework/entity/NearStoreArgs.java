/*
 * Declares an empty class with no fields or methods.
 */
package com.lordera.qichechaoren.framework.entity;

public class NearStoreArgs {
}
