/*
 * Holds one card's ids, name and icon, the int applicability fields, and lists of unused and used
 * CardItem entries, limiting stores and limiting areas. Only applyMutilArea is set to 0
 * explicitly, which is also the int default.
 */
package com.lordera.qichechaoren.superCard.model.bean;

import java.util.List;

public class SuperCardPackage {

    public long cardId;
    public long cardExchangeId;
    public String cardName;

    public int applyAllArea;
    public int applyAllStore;
    public int applyCurrentArea;
    public int applyMutilArea = 0;
    public int applyMutilStore;

    public String cardIcon;

    public List<CardItem> unUsedItems;
    public List<CardItem> usedItems;
    public List<StoreInfoBean> cardLimitStores;
    public List<CityInfoBean> cardLimitAreas;
}
