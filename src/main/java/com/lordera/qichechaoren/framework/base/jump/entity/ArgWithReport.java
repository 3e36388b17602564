/*
 * Exposes a record id and a car-info string as public fields with no accessors.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

public class ArgWithReport {
    public  String recordId;
    public String carInfo;
}
