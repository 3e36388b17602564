package com.lordera.qichechaoren.user.cardticket.bean;

import java.util.List;

/**
 * One page of the card centre's cards.
 */
public class CardListPageData {
    private int pageNo;
    private int totalPage;
    private List<CardListBean> resultList;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CardListBean> getResultList() {
        return resultList;
    }
}
