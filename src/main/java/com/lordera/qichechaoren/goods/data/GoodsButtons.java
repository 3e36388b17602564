/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.lordera.qichechaoren.goods.data;

public class GoodsButtons {
}
