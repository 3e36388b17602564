/*
 * Empty marker interface that GoodsDetailRequest implements for goods detail data access.
 */
package com.lordera.qichechaoren.goodsmodule.purchase;

public interface GoodsDetailApi {
}
