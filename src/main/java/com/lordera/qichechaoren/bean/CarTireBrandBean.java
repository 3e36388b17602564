/*
 * Tire brand record holding only a private int id, with no accessors.
 */
package com.lordera.qichechaoren.bean;

/**
 * 轮胎品牌
 *
 */
public class CarTireBrandBean {

    private int id;

}
