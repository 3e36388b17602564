/*
 * Groups a list of SuperCard entries with an int hasInvalidCard and a description URL string.
 */
package com.lordera.qichechaoren.superCard.model.bean;

import java.util.List;

public class SuperCardItem {

    public List<SuperCard> appCardInfoRO;
    public int hasInvalidCard;
    public String descUrl;
}
