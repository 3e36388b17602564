/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.lordera.qichechaoren.goodsmodule.common;

public class GoodsModuleHolder {
}
