/*
 * Holds one card item's ids, name and type, used and unused counts, icon, texts and status values
 * as public fields, with no behavior.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class CardItem {

    public long itemId;
    public String itemName;
    public int itemTypeId;
    public String itemTypeName;
    public int unUsedNum;
    public String itemDefine;
    public int usedNum;
    public int isUsed;
    public String itemIcon;
    public String marketingWords;
    public int firstSuperCard;
    public int useStatus;
    public String usedDate;
    public long nextLeftSecond;
}
