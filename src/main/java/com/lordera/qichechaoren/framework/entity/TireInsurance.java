package com.lordera.qichechaoren.framework.entity;

/**
 * 轮胎保险
 */
public class TireInsurance {

}
