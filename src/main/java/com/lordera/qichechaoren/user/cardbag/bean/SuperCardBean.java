package com.lordera.qichechaoren.user.cardbag.bean;

import java.util.List;

/**
 * One page of the card package: the user's cards and how many of them are no longer valid.
 */
public class SuperCardBean {
    private List<SuperCardItem> appUserCardInfoRos;
    private int hasInvalidCard;

    public List<SuperCardItem> getAppUserCardInfoRos() {
        return appUserCardInfoRos;
    }

    public int getHasInvalidCard() {
        return hasInvalidCard;
    }
}
