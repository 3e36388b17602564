/*
 * Holds a merchant card's detail record and the list of its item records, filled through the
 * setters, and decides from the item types whether the card is a goods card.
 */
package com.lordera.qichechaoren.user.cardticket.bean;

import com.lordera.qichechaoren.framework.entity.CardDetailRo;

import java.util.List;

/**
 * 商家卡券详情返回结果
 * RO
 */
public class CardDetailBean {

    private CardDetailRo cardDetailsRO;
    private List<CardDetailItemRo> cardItemRO;

    public CardDetailRo getCardDetailsRO() {
        return cardDetailsRO;
    }

    public List<CardDetailItemRo> getCardItemRO() {
        return cardItemRO;
    }

    /**
     * Returns false for a null or empty list and stops at the first item whose type is not 2, 3 or
     * 4; for example, types [2, 4] give true and types [2, 1] give false.
     */
    public boolean isGoodsCard() {
        if (null != cardItemRO && cardItemRO.size() > 0) {
            // 所有项目类型均为 2、3、4 时才返回 true
            boolean isContainService = false;
            for (CardDetailItemRo item : cardItemRO) {
                if (item.getItemType() == 2 || item.getItemType() == 3 || item.getItemType() == 4) {
                    isContainService = true;
                } else {
                    return false;
                }
            }
            return isContainService;
        }
        return false;
    }

    public void setCardDetailsRO(CardDetailRo cardDetailsRO) {
        this.cardDetailsRO = cardDetailsRO;
    }

    public void setCardItemRO(List<CardDetailItemRo> cardItemRO) {
        this.cardItemRO = cardItemRO;
    }
}
