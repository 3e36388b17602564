/*
 * Holds a single private int id and exposes no methods.
 */
package com.lordera.qichechaoren.framework.entity;

/**
 * 车轮胎品牌
 */
public class CarTireBrandBean {

    private int id;

}
