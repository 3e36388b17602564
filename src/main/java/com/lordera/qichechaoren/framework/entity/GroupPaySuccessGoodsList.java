package com.lordera.qichechaoren.framework.entity;

import java.util.List;

/**
 * A page of group-buy goods (the recommendations under a group order, the home page's group block).
 */
public class GroupPaySuccessGoodsList {
    private List<GroupPaySuccessGoods> resultList;

    public List<GroupPaySuccessGoods> getResultList() {
        return resultList;
    }
}
