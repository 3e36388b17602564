package com.lordera.qichechaoren.search.entity;

/**
 * 商品排序
 */

public class GoodsSort {
}
