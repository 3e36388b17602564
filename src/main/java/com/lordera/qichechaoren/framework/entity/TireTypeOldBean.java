package com.lordera.qichechaoren.framework.entity;

/**
 * The tyre type's base bean, which TireTypeBeanVO extends with its comments and images.
 */
public class TireTypeOldBean {
}
