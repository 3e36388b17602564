/*
 * Holds one area record in public fields: codes, ids, names, spelling and abbreviation, with no
 * behavior.
 */
package com.lordera.qichechaoren.framework.entity;

public class AreaBean_V2 {

    public String areaCode;
    public int areaId;
    public String areaName;
    public String carnoPre;
    public String initial;
    public int parentId;
    public String postCode;
    public String spelling;

    public String abbreviation;
}
