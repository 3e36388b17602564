/*
 * Declares an empty type with no fields, methods or behaviour.
 */
package com.lordera.qichechaoren.framework.entity;

public class GoodsSort {
}
